/*
 * Returns amt as text, null unless filled from outside.
 */
package cn.com.lanlenor.nfc.model;

public class HFLimitRespnse extends Response {

	private static final long serialVersionUID = 1L;

	private String amt;

	public String getAmt() {
		return amt;
	}
}
