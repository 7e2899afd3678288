/*
 * Sends only clientVer, a text value the caller sets, with no format enforced.
 */
package cn.com.lanlenor.nfc.model;

public class CheckUpdateRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String clientVer;

	public void setClientVer(String clientVer) {
		this.clientVer = clientVer;
	}
}
