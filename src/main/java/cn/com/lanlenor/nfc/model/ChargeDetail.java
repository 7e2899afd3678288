/*
 * One recharge row of a transfer-query answer, with aferBalance, beforeBalance, tranAmt and
 * tranTime as text that has getters only. It implements Serializable with a fixed serialVersionUID
 * of 1, so it can be serialized along with the list that holds it.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class ChargeDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String aferBalance;
	private String beforeBalance;
	private String tranAmt;
	private String tranTime;

	public String getAferBalance() {
		return aferBalance;
	}

	public String getBeforeBalance() {
		return beforeBalance;
	}

	public String getTranAmt() {
		return tranAmt;
	}

	public String getTranTime() {
		return tranTime;
	}
}
