/*
 * Extends the card-recharge request with a voucher order id and date, a goods id and a
 * payment-detail string reachable only through its getter and setter.
 */
package cn.com.lanlenor.nfc.model;

public class VoucherRechargeRequest extends CardRechargeRequest {

	private static final long serialVersionUID = 1L;
	
	public String orderDate;
	public String orderId;   
	  
	/**
	 * Every new instance starts with this goods id unless a caller replaces it.
	 */
	public String goodsId="KCQ01";
	
	private String payDetail;
	
	public String getPayDetail() {
		return payDetail;
	}
	
	public void setPayDetail(String payDetail) {
		this.payDetail = payDetail;
	}
	
}
