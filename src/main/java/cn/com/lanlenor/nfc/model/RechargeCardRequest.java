/*
 * Request with seven public fields and no accessors. calling, customerId and sessionId hide
 * Request's fields of the same names, so Request's setters and getters do not touch these copies.
 */
package cn.com.lanlenor.nfc.model;

public class RechargeCardRequest extends Request {

	private static final long serialVersionUID = 1L;

	public String cardChkFlag;
	public String newCardNo;
	public String oldCardNo;
	public String orderId;
	public String calling;
	public String customerId;
	public String sessionId;
}
