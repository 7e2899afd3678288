/*
 * Bundles the fields sent to pay for a voucher order: order id and date, card number with its
 * check number and flag, amount, session, customer and caller.
 */
package cn.com.lanlenor.nfc.model;

public class VoucherPayRequest extends Request {

	private static final long serialVersionUID = 1L;
	public String txnType;
	public String orderId;
	public String orderDate;
	public String cardNo;
	public String cardchkno;
	public String cardchkflag;
	public String amt;
	public String sessionId;
	public String customerId;
	
	public String calling;
	
}
