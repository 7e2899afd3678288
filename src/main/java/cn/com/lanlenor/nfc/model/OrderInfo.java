package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

/**
 * One voucher order of the KCQCX list; passed as an extra.
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String amt;
	public String cardNo;
	public String combinTradeType;
	public String cutAmt;
	public String hostFlowNo;
	public String isCombinPay;
	public String isValid;
	public String issueNo;
	public String orderDate;
	public String orderId;
	public String orderState;
	public String orderTime;
	public String txnType;
	public String url;
	public String validDate;
}
