/*
 * Sends orderDate and orderId, the same pair CardRechargeResponse returns through its getters.
 */
package cn.com.lanlenor.nfc.model;

public class GetPayCodeRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String orderDate;
	private String orderId;

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
