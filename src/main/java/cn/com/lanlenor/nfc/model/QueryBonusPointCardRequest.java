/*
 * Sends only userId, the same field name ChargeAuthenticationRequest sets.
 */
package cn.com.lanlenor.nfc.model;

public class QueryBonusPointCardRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
