/*
 * Carries a transaction-record query for one card: cardNo, queryType, number and orderStart. All
 * are text set through setters, and none is checked for format or range here.
 */
package cn.com.lanlenor.nfc.model;

public class CardTransRecordRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String number;
	private String orderStart;
	private String queryType;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrderStart(String orderStart) {
		this.orderStart = orderStart;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
}
