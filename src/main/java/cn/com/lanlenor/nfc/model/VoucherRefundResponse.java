/*
 * Reports the outcome of a voucher refund: the order and card it concerned and the cancellation
 * date, time and sequence number.
 */
package cn.com.lanlenor.nfc.model;

public class VoucherRefundResponse extends Response {

	private static final long serialVersionUID = 1L;


	public String orderId;
	public String cardNo;
	public String cancelDate;
	public String cancelSeq;
	public String cancelTime;
		
}
