/*
 * Passes a byte array to ff's constructor and overrides b to return the bytes that e.a produces.
 */
package com.google.android.gms.common;

final class z extends ff {

	z(byte[] payloadHashValue) {
		super(payloadHashValue);
	}

	@Override
	protected byte[] b() {
		return e.a("");
	}
}
