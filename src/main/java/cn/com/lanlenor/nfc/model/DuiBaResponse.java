/*
 * Returns dbUrl only; it stays null unless filled from outside this class.
 */
package cn.com.lanlenor.nfc.model;

public class DuiBaResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String dbUrl;

	public String getDbUrl() {
		return dbUrl;
	}
}
