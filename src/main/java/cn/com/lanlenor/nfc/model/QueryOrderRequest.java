/*
 * Adds three String fields, number, orderStart and mobileNo, to Request; each has a setter only
 * and stays null if never set.
 */
package cn.com.lanlenor.nfc.model;

public class QueryOrderRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String number;
	private String orderStart;
	private String mobileNo;

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrderStart(String orderStart) {
		this.orderStart = orderStart;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
}
