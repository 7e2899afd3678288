/*
 * Queries voucher orders by order id, date range, order status and card, with session, customer
 * and caller fields for the request.
 */
package cn.com.lanlenor.nfc.model;

public class VoucherRequest extends Request {

	private static final long serialVersionUID = 1L;

	public String orderId;
	public String startDate;
	public String endDate;
	public String orderStat;

	public String cardNo;
	public String sessionId;
	public String customerId;
	
	public String calling;
	
}
