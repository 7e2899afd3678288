/*
 * Holds a recharge answer as five text fields: cmpayUrl, method, orderDate, orderId and param.
 * Nothing here assigns them, so each stays null unless it is filled from outside this class.
 */
package cn.com.lanlenor.nfc.model;

public class CardRechargeResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String cmpayUrl;
	private String method;
	private String orderDate;
	private String orderId;
	private String param;

	public String getCmpayUrl() {
		return cmpayUrl;
	}

	public String getMethod() {
		return method;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getParam() {
		return param;
	}
}
