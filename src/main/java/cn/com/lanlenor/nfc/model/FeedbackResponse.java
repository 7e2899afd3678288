/*
 * Declares no fields of its own; its content comes from Response.
 */
package cn.com.lanlenor.nfc.model;

public class FeedbackResponse extends Response {

	private static final long serialVersionUID = 1L;
}
