/*
 * Returns logonId as text, which stays null unless filled from outside.
 */
package cn.com.lanlenor.nfc.model;

public class CheckAuthCodeResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String logonId;

	public String getLogonId() {
		return logonId;
	}
}
