/*
 * Sends credits and logonId as text; credits gets no numeric check here.
 */
package cn.com.lanlenor.nfc.model;

public class DuiBaRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String credits;
	private String logonId;

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}
}
