/*
 * Activation request fields, all public strings set directly, with no setters or checks.
 */
package cn.com.lanlenor.nfc.model;

public class ActivationRequest extends Request {

	private static final long serialVersionUID = 1L;

	public String amt;
	public String cardNo;
	public String cardchkflag;
	public String cardchkno;
	public String issueNo;
	public String mobileNo;
}
