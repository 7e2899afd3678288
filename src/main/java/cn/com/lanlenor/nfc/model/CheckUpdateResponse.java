/*
 * Holds an update-check answer as five text fields: content, downLoadUrl, haveUpdate, updateType
 * and versionName. haveUpdate is text rather than a boolean, so callers must compare its string
 * value.
 */
package cn.com.lanlenor.nfc.model;

public class CheckUpdateResponse extends Response {

	private static final long serialVersionUID = 1L;

	private String content;
	private String downLoadUrl;
	private String haveUpdate;
	private String updateType;
	private String versionName;

	public String getContent() {
		return content;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public String getHaveUpdate() {
		return haveUpdate;
	}

	public String getUpdateType() {
		return updateType;
	}

	public String getVersionName() {
		return versionName;
	}
}
