/*
 * Holds a transaction-record answer: totalNumber as text and transList of TransInfo items. Neither
 * is assigned here, so both stay null unless filled externally.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class CardTransRecordResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String totalNumber;
	private List<TransInfo> transList;

	public String getTotalNumber() {
		return totalNumber;
	}

	public List<TransInfo> getTransList() {
		return transList;
	}
}
