/*
 * Adds one public field, the order id.
 */
package cn.com.lanlenor.nfc.model;

public class CancelOrderResponse extends Response {

	private static final long serialVersionUID = 1L;

	public String orderId;
}
