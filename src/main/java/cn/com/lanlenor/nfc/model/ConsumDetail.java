/*
 * One consumption row of a transfer-query answer, Serializable, holding aferBalance, channelName,
 * totalAmt, tranAmt and tranTime as text. Compared with ChargeDetail, it adds channelName and
 * totalAmt and has no beforeBalance.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class ConsumDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String aferBalance;
	private String channelName;
	private String totalAmt;
	private String tranAmt;
	private String tranTime;

	public String getAferBalance() {
		return aferBalance;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public String getTranAmt() {
		return tranAmt;
	}

	public String getTranTime() {
		return tranTime;
	}
}
