/*
 * Carries a question-list query with appType, questionName, number and orderStart. All four are
 * caller-set text, and nothing here checks that number or orderStart holds digits.
 */
package cn.com.lanlenor.nfc.model;

public class CommomProblemRequest extends Request {

	private static final long serialVersionUID = 1L;

	private String appType;
	private String number;
	private String orderStart;
	private String questionName;

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOrderStart(String orderStart) {
		this.orderStart = orderStart;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}
}
