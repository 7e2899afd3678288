/*
 * reparList is a Group, which extends ArrayList of RepairInfo, so callers read records with size()
 * and get(int).
 */
package cn.com.lanlenor.nfc.model;

public class DelayRechargeQueryResponse extends Response {

	private static final long serialVersionUID = 1L;

	private Group reparList;

	public Group getReparList() {
		return reparList;
	}
}
