/*
 * Names the order to cancel by its id and date, both public fields.
 */
package cn.com.lanlenor.nfc.model;

public class CancelOrderRequest extends Request {

	private static final long serialVersionUID = 1L;

	public String orderDate;
	public String orderId;
}
