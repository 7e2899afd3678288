/*
 * Returns comonProblemList, a list of comonProblem items; the getter hands out the stored list,
 * not a copy.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class CommomProblemResponse extends Response {

	private static final long serialVersionUID = 1L;

	private List<comonProblem> comonProblemList;

	public List<comonProblem> getComonProblemList() {
		return comonProblemList;
	}
}
