/*
 * Answer listing CardOrderInfo entries together with totalNumber, a count kept as a String; both
 * are reachable only through getters.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class QueryOrderResponse extends Response {

	private static final long serialVersionUID = 1L;

	private List<CardOrderInfo> orderInfoList;
	private String totalNumber;

	public List<CardOrderInfo> getOrderInfoList() {
		return orderInfoList;
	}

	public String getTotalNumber() {
		return totalNumber;
	}
}
