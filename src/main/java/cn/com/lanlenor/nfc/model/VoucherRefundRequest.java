/*
 * Carries what a voucher refund or cancellation sends: card, order id and date, a cancel flag,
 * session, customer and caller.
 */
package cn.com.lanlenor.nfc.model;

public class VoucherRefundRequest extends Request {

	private static final long serialVersionUID = 1L;

	public String txnType;
	public String cardNo;
	public String orderId;
	public String orderDate;
	public String cancelFlag;
	public String sessionId;
	public String customerId;
	
	public String calling;
	
}
