/*
 * Returns the voucher orders a query found as a list of OrderInfo, either set through the
 * constructor or assigned to the public field afterwards.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class VoucherResponse extends Response {

	private static final long serialVersionUID = 1L;
	
	public List<OrderInfo> orderInfoList;
	
	
	public VoucherResponse(){
		
	}
	
	public VoucherResponse(List<OrderInfo> orderInfoList) {
		this.orderInfoList = orderInfoList;
	}
	
	
}
