/*
 * Holds two lists, chargeDetailList of ChargeDetail and consumDetailList of ConsumDetail. Each
 * getter returns the stored list itself, so a caller that edits it changes this response.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class CardTransferQueryResponse extends Response {

	private static final long serialVersionUID = 1L;

	private List<ChargeDetail> chargeDetailList;
	private List<ConsumDetail> consumDetailList;

	public List<ChargeDetail> getChargeDetailList() {
		return chargeDetailList;
	}

	public List<ConsumDetail> getConsumDetailList() {
		return consumDetailList;
	}
}
