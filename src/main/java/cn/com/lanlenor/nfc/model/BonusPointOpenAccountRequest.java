/*
 * Request to open a bonus point account, carrying logon id, password, random value and signcodel,
 * all strings with setters and no getters.
 */
package cn.com.lanlenor.nfc.model;

public class BonusPointOpenAccountRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String password;
	private String random;
	private String signcodel;
	private String logonId;

	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public void setSigncodel(String signcodel) {
		this.signcodel = signcodel;
	}
}
