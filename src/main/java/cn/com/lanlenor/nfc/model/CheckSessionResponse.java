/*
 * login is a primitive boolean, so it reads false unless set externally.
 */
package cn.com.lanlenor.nfc.model;

public class CheckSessionResponse extends Response {

	private static final long serialVersionUID = 1L;

	private boolean login;

	public boolean isLogin() {
		return login;
	}
}
