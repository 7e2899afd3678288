/*
 * Carries a login with logonId, password, srandNum and imei, all caller-set text. srandNum is also
 * taken by CreatAccountRequest and FindPwdRequest.
 */
package cn.com.lanlenor.nfc.model;

public class LoginRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String logonId;
	private String password;
	private String srandNum;
	private String imei;

	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSrandNum(String srandNum) {
		this.srandNum = srandNum;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
