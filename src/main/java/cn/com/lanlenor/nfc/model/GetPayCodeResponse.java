/*
 * Declares nothing beyond Response, so callers read only inherited data.
 */
package cn.com.lanlenor.nfc.model;

public class GetPayCodeResponse extends Response {

	private static final long serialVersionUID = 1L;
}
