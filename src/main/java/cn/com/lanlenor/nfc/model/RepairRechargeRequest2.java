/*
 * Second request of the RepairRecharge pair. Besides cardNo, protocolVerNo and the four orgTxn
 * fields already sent in RepairRechargeRequest1, it carries apduOrderNum, apduPacLen, apduPacNo,
 * apduSeq, hostFlowNo and sysDateTime, the same names RepairRechargeResponse1 exposes through
 * getters.
 */
package cn.com.lanlenor.nfc.model;

public class RepairRechargeRequest2 extends Request {

	private static final long serialVersionUID = 1L;

	/**
	 * The apdu fields and hostFlowNo are plain Strings with no length or format check, so whatever
	 * the caller passes is stored unchanged, null included.
	 */
	private String apduOrderNum;
	private String apduPacLen;
	private String apduPacNo;
	private String apduSeq;
	private String cardNo;
	private String hostFlowNo;
	private String orgTxnAmt;
	private String orgTxnDate;
	private String orgTxnSeqNo;
	private String orgTxnType;
	private String protocolVerNo;
	private String sysDateTime;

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

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setHostFlowNo(String hostFlowNo) {
		this.hostFlowNo = hostFlowNo;
	}

	public void setOrgTxnAmt(String orgTxnAmt) {
		this.orgTxnAmt = orgTxnAmt;
	}

	public void setOrgTxnDate(String orgTxnDate) {
		this.orgTxnDate = orgTxnDate;
	}

	public void setOrgTxnSeqNo(String orgTxnSeqNo) {
		this.orgTxnSeqNo = orgTxnSeqNo;
	}

	public void setOrgTxnType(String orgTxnType) {
		this.orgTxnType = orgTxnType;
	}

	public void setProtocolVerNo(String protocolVerNo) {
		this.protocolVerNo = protocolVerNo;
	}

	public void setSysDateTime(String sysDateTime) {
		this.sysDateTime = sysDateTime;
	}
}
