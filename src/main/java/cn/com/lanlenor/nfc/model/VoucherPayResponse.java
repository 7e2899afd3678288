/*
 * Holds what a voucher payment returns: sequence, date, time and host flow numbers, plus the
 * order, card and settlement date it applied to.
 */
package cn.com.lanlenor.nfc.model;

public class VoucherPayResponse extends Response {

	private static final long serialVersionUID = 1L;

	public String txnSeqNo;
	public String txnDate;
	public String txnTime;
	public String hostFlowNo;
	public String orderId;
	public String orderDateTime;
	public String cardNo;
	public String settDate;
	
}
