/*
 * Carries a feedback submission as seven text fields: title, content, ctgId, cstmname, cstmsex,
 * email and phone. Only setters exist and none of them validates input, so an empty or malformed
 * email or phone is stored unchanged.
 */
package cn.com.lanlenor.nfc.model;

public class FeedbackRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String content;
	private String cstmname;
	private String cstmsex;
	private String ctgId;
	private String email;
	private String phone;
	private String title;

	public void setContent(String content) {
		this.content = content;
	}

	public void setCstmname(String cstmname) {
		this.cstmname = cstmname;
	}

	public void setCstmsex(String cstmsex) {
		this.cstmsex = cstmsex;
	}

	public void setCtgId(String ctgId) {
		this.ctgId = ctgId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
