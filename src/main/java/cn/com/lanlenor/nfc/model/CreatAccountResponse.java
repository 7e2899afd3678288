package cn.com.lanlenor.nfc.model;

import android.content.Context;

public class CreatAccountResponse extends Response {

	private static final long serialVersionUID = 1L;

	/**
	 * Called by AccountManagerActivity when no account is open yet; an answer to BDKPKH keeps no
	 * state, so there is nothing to prepare.
	 */
	public static void init(Context context) {
	}
}
