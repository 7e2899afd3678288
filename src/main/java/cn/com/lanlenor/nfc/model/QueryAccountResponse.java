/*
 * Returns accountList of AccountInfo; the getter gives the stored list itself, which may be null.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class QueryAccountResponse extends Response {

	private static final long serialVersionUID = 1L;

	private List<AccountInfo> accountList;

	public List<AccountInfo> getAccountList() {
		return accountList;
	}
}
