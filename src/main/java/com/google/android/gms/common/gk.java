/*
 * Subclass that passes its byte array unchanged to the superclass constructor and overrides b to
 * return the bytes produced by e.a.
 */
package com.google.android.gms.common;

final class gk extends ff {

    gk(byte[] certificateHashBytes) {
        super(certificateHashBytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
