/*
 * One order in the order list: amount, card, goods, merchant, phone, date, id, state and trans
 * flow. All are strings with getters only, and the amount and order state are kept as text,
 * neither parsed nor checked here.
 */
package cn.com.lanlenor.nfc.model;

import java.io.Serializable;

public class CardOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amt;
	private String cardNo;
	private String goodsId;
	private String merId;
	private String mobileNo;
	private String orderDate;
	private String orderId;
	private String orderState;
	private String transFlow;

	public String getAmt() {
		return amt;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getMerId() {
		return merId;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getTransFlow() {
		return transFlow;
	}
}
