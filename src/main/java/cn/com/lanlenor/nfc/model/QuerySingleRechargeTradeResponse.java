/*
 * Answer for one recharge trade: eight String values read through getters, among them amt, cardNo,
 * orderId, orderDate and the state fields optState and dealType. Nothing converts types, so amt
 * and the dates arrive as text.
 */
package cn.com.lanlenor.nfc.model;

public class QuerySingleRechargeTradeResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String cardNo;
	private String dealType;
	private String inTime;
	private String optState;
	private String orderDate;
	private String orderId;
	private String txnType;

	public String getAmt() {
		return amt;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getDealType() {
		return dealType;
	}

	public String getInTime() {
		return inTime;
	}

	public String getOptState() {
		return optState;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getTxnType() {
		return txnType;
	}
}
