/*
 * Answer for one voucher trade: eleven String values read through getters only. They cover amt,
 * the card number and check number, the order id, date and state, tradeType, and the
 * combined-payment fields.
 */
package cn.com.lanlenor.nfc.model;

public class QuerySingleVoucherTradeResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String cardChkNo;
	private String cardNo;
	/**
	 * combinTradeType, cutAmt, isCombinPay and issueNo have counterparts in
	 * RedEnvelopesExchangeTicketRequest, where the first is named combinTxnType, so copying values
	 * across means mapping that name.
	 */
	private String combinTradeType;
	private String cutAmt;
	private String isCombinPay;
	private String issueNo;
	private String orderDate;
	private String orderId;
	private String orderState;
	private String tradeType;

	public String getAmt() {
		return amt;
	}

	public String getCardChkNo() {
		return cardChkNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCombinTradeType() {
		return combinTradeType;
	}

	public String getCutAmt() {
		return cutAmt;
	}

	public String getIsCombinPay() {
		return isCombinPay;
	}

	public String getIssueNo() {
		return issueNo;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getTradeType() {
		return tradeType;
	}
}
