/*
 * Returns cids as a list of strings and maxActiveNo as text; both stay null unless filled
 * externally.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class QueryBonusPointCardRespnse extends Response {

	private static final long serialVersionUID = 1L;

	private List<String> cids;
	private String maxActiveNo;

	public List<String> getCids() {
		return cids;
	}

	public String getMaxActiveNo() {
		return maxActiveNo;
	}
}
