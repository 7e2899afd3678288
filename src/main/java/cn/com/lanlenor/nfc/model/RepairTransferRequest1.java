/*
 * First request of the RepairTransfer series: amt, cardCsn, cardNo, dealType, imei, orgTxnDate,
 * orgTxnSeqNo and protocolVerNo, each a String with a setter only. Unlike RepairRechargeRequest1,
 * it carries amt and cardCsn and has no orgTxnAmt or orgTxnType.
 */
package cn.com.lanlenor.nfc.model;

public class RepairTransferRequest1 extends Request {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String cardCsn;
	private String cardNo;
	private String dealType;
	private String imei;
	private String orgTxnDate;
	private String orgTxnSeqNo;
	private String protocolVerNo;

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

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setOrgTxnDate(String orgTxnDate) {
		this.orgTxnDate = orgTxnDate;
	}

	public void setOrgTxnSeqNo(String orgTxnSeqNo) {
		this.orgTxnSeqNo = orgTxnSeqNo;
	}

	public void setProtocolVerNo(String protocolVerNo) {
		this.protocolVerNo = protocolVerNo;
	}
}
