/*
 * Carries the HutongCardTransferRequest1 request as fourteen text fields that are set only through
 * setters. It combines fields that CardTransferRequest1 and CardTransferRequest2 keep apart: amt,
 * cardCsn, cardNo, dealType, imei, mobileType, orderId and protocolVerNo from the first, plus the
 * four apdu fields from the second. It adds cardKind and mobileNo, and has none of the password or
 * random fields.
 */
package cn.com.lanlenor.nfc.model;

public class HutongCardTransferRequest1 extends Request {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String apduOrderNum;
	private String apduPacLen;
	private String apduPacNo;
	private String apduSeq;
	private String cardCsn;
	/**
	 * cardKind appears only on the two Hutong request classes among the types here.
	 */
	private String cardKind;
	private String cardNo;
	private String dealType;
	private String imei;
	private String mobileNo;
	private String mobileType;
	private String orderId;
	private String protocolVerNo;

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setApduOrderNum(String apduOrderNum) {
		this.apduOrderNum = apduOrderNum;
	}

	public void setApduPacLen(String apduPacLen) {
		this.apduPacLen = apduPacLen;
	}

	public void setApduPacNo(String apduPacNo) {
		this.apduPacNo = apduPacNo;
	}

	public void setApduSeq(String apduSeq) {
		this.apduSeq = apduSeq;
	}

	public void setCardCsn(String cardCsn) {
		this.cardCsn = cardCsn;
	}

	public void setCardKind(String cardKind) {
		this.cardKind = cardKind;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProtocolVerNo(String protocolVerNo) {
		this.protocolVerNo = protocolVerNo;
	}
}
