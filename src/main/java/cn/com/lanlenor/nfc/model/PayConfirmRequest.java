/*
 * Confirms a payment with orderDate, orderId and verifyCode. The first two form the same pair that
 * CardRechargeResponse returns through getOrderDate and getOrderId.
 */
package cn.com.lanlenor.nfc.model;

public class PayConfirmRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String orderDate;
	private String orderId;
	private String verifyCode;

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
