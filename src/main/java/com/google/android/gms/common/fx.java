/*
 * Extends ff, passing constructor bytes to ff and overriding b() to return e.a's result.
 */
package com.google.android.gms.common;

final class fx extends ff {
    fx(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return e.a("");
    }
}
