/*
 * Has exactly the same ten text fields and setters as CardTransferRequest2. The two classes differ
 * only in name, so a field added to one is not added to the other. Its apdu fields, hostFlowNo and
 * sysDateTime match getters on CardTransferResponse2, so a caller can fill it field by field from
 * that answer.
 */
package cn.com.lanlenor.nfc.model;

public class CardTransferRequest3 extends Request {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String apduOrderNum;
	private String apduPacLen;
	private String apduPacNo;
	private String apduSeq;
	private String cardCsn;
	private String cardNo;
	private String hostFlowNo;
	private String protocolVerNo;
	private String sysDateTime;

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

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setHostFlowNo(String hostFlowNo) {
		this.hostFlowNo = hostFlowNo;
	}

	public void setProtocolVerNo(String protocolVerNo) {
		this.protocolVerNo = protocolVerNo;
	}

	public void setSysDateTime(String sysDateTime) {
		this.sysDateTime = sysDateTime;
	}
}
