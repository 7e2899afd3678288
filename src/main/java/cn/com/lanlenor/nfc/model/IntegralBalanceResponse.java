/*
 * Returns totalBalance as text, null unless filled from outside this class.
 */
package cn.com.lanlenor.nfc.model;

public class IntegralBalanceResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String totalBalance;

	public String getTotalBalance() {
		return totalBalance;
	}
}
