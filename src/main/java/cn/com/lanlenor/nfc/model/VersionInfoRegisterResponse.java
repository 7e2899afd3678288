/*
 * Carries the result of a version-information registration as a return code and a memo string, and
 * prints both in toString for logging.
 */
package cn.com.lanlenor.nfc.model;

public class VersionInfoRegisterResponse extends Response {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These constants hold key strings; MEMO is "Memo" with a capital M, so it does not match the
	 * field name memo letter for letter.
	 */
	public static final String RET_CODE = "retCode";
	public static final String MEMO = "Memo";
	  
	private String retCode;
	private String memo;
	
	public String getMemo() {
		return this.memo;
	}
	public String getRetCode() {
		return this.retCode;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	
	@Override
	public String toString() {
		return "VersionInfoRegisterResponse [retCode=" + retCode + ", memo="
				+ memo + "]";
	}

}
