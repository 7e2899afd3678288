/*
 * Subclass whose constructor hands its bytes straight to its parent and whose b() supplies a byte
 * array.
 */
package com.google.android.gms.common;

final class dx extends ff {
    dx(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
