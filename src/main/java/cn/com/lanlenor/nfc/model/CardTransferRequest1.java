/*
 * Carries the CardTransferRequest1 request as thirteen text fields that are set only through
 * setters. Unlike CardTransferRequest2 and CardTransferRequest3, it has no apdu fields, hostFlowNo
 * or sysDateTime. It carries passWord, txnPasswd, scratchPasswd, random and encRandom, along with
 * device data such as imei and mobileType, and the orderId comes from the caller.
 */
package cn.com.lanlenor.nfc.model;

public class CardTransferRequest1 extends Request {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String cardCsn;
	private String cardNo;
	private String dealType;
	private String encRandom;
	private String imei;
	private String mobileType;
	private String orderId;
	private String passWord;
	private String protocolVerNo;
	private String random;
	private String scratchPasswd;
	private String txnPasswd;

	/**
	 * Amounts are text, so a value such as "10.00" is stored unchanged. No numeric parsing, sign
	 * check or range check happens here.
	 */
	public void setAmt(String amt) {
		this.amt = amt;
	}

	public void setCardCsn(String cardCsn) {
		this.cardCsn = cardCsn;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}

	public void setEncRandom(String encRandom) {
		this.encRandom = encRandom;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setProtocolVerNo(String protocolVerNo) {
		this.protocolVerNo = protocolVerNo;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public void setScratchPasswd(String scratchPasswd) {
		this.scratchPasswd = scratchPasswd;
	}

	public void setTxnPasswd(String txnPasswd) {
		this.txnPasswd = txnPasswd;
	}
}
