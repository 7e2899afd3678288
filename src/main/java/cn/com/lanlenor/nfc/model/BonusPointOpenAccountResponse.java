/*
 * Declares no fields beyond those it inherits from Response.
 */
package cn.com.lanlenor.nfc.model;

public class BonusPointOpenAccountResponse extends Response {

	private static final long serialVersionUID = 1L;
}
