/*
 * Returns hfRate and jfRate as text, so callers must parse them before doing any arithmetic.
 */
package cn.com.lanlenor.nfc.model;

public class ExchangeRateResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String hfRate;
	private String jfRate;

	public String getHfRate() {
		return hfRate;
	}

	public String getJfRate() {
		return jfRate;
	}
}
