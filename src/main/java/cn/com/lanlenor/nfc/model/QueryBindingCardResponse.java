/*
 * Returns cardNoList, a list of BindingCard objects rather than plain strings; the getter hands
 * out the stored list itself.
 */
package cn.com.lanlenor.nfc.model;

import java.util.List;

public class QueryBindingCardResponse extends Response {

	private static final long serialVersionUID = 1L;

	private List<BindingCard> cardNoList;

	public List<BindingCard> getCardNoList() {
		return cardNoList;
	}
}
