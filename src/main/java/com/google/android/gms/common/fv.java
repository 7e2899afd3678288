/*
 * Extends ff, passing constructor bytes to ff and overriding b() to return e.a's result.
 */
package com.google.android.gms.common;

final class fv extends ff {
    fv(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return e.a("");
    }
}
