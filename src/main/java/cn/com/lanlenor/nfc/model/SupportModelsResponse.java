/*
 * Answer holding a list of SupportModels entries with number, sendFlag and totalPage as Strings,
 * all read through getters only.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class SupportModelsResponse extends Response {

	private static final long serialVersionUID = 1L;

	private List<SupportModels> mobileList;
	private String number;
	private String sendFlag;
	private String totalPage;

	public List<SupportModels> getMobileList() {
		return mobileList;
	}

	public String getNumber() {
		return number;
	}

	public String getSendFlag() {
		return sendFlag;
	}

	public String getTotalPage() {
		return totalPage;
	}
}
