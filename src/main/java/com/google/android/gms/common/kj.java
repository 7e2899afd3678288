/*
 * Passes its constructor bytes to ff and overrides b to return the result of e.a.
 */
package com.google.android.gms.common;

final class kj extends ff {
    kj(byte[] hash) {
        super(hash);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
