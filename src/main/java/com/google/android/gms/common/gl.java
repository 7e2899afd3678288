/*
 * Subclass that passes its byte array unchanged to the superclass constructor and overrides b to
 * return the bytes produced by e.a.
 */
package com.google.android.gms.common;

final class gl extends ff {

    gl(byte[] certificateHashBytes) {
        super(certificateHashBytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
