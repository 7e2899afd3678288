/*
 * First request of the RepairRecharge pair, carrying cardNo, imei, dealType, protocolVerNo and
 * four orgTxn fields. RepairRechargeRequest2 repeats cardNo, protocolVerNo and the orgTxn fields
 * and adds the apdu fields, hostFlowNo and sysDateTime, the names RepairRechargeResponse1 returns.
 */
package cn.com.lanlenor.nfc.model;

public class RepairRechargeRequest1 extends Request {

	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String dealType;
	private String imei;
	private String orgTxnAmt;
	private String orgTxnDate;
	private String orgTxnSeqNo;
	private String orgTxnType;
	private String protocolVerNo;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}

	public void setImei(String imei) {
		this.imei = imei;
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
}
