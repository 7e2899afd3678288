/*
 * Subclass of ff that passes its byte array to the superclass constructor and overrides b.
 */
package com.google.android.gms.common;

final class j extends ff {
    j(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
