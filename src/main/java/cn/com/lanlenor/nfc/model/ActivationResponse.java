/*
 * Adds no fields of its own; everything it carries comes from Response.
 */
package cn.com.lanlenor.nfc.model;

public class ActivationResponse extends Response {

	private static final long serialVersionUID = 1L;
}
