/*
 * Declares no fields; anything it sends is declared in Request.
 */
package cn.com.lanlenor.nfc.model;

public class IntegralBalanceRequest extends Request {

	private static final long serialVersionUID = 1L;
}
