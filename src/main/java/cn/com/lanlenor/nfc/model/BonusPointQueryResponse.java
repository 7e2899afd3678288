/*
 * Carries the bonus point accounts as a list; the getter returns null if the list was never set.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class BonusPointQueryResponse extends Response {

	private static final long serialVersionUID = 1L;

	private List<BonusPointInfo> accountInfoList;

	public List<BonusPointInfo> getAccountInfoList() {
		return accountInfoList;
	}
}
