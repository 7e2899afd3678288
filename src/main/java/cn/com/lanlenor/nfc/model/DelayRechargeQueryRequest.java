/*
 * Carries a query with beginDate, endDate, cardNo, orgTxnDate and orgTxnSeqNo, all as text.
 * Nothing here checks the date formats or that beginDate comes before endDate.
 */
package cn.com.lanlenor.nfc.model;

public class DelayRechargeQueryRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String beginDate;
	private String cardNo;
	private String endDate;
	private String orgTxnDate;
	private String orgTxnSeqNo;

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setOrgTxnDate(String orgTxnDate) {
		this.orgTxnDate = orgTxnDate;
	}

	public void setOrgTxnSeqNo(String orgTxnSeqNo) {
		this.orgTxnSeqNo = orgTxnSeqNo;
	}
}
