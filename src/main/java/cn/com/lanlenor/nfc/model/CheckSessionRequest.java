/*
 * Its only field, imei, is public with no setter, so callers assign it directly.
 */
package cn.com.lanlenor.nfc.model;

public class CheckSessionRequest extends Request {

	private static final long serialVersionUID = 1L;

	public String imei;
}
