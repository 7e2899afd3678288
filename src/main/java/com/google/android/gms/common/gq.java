/*
 * Passes the constructor's digest bytes to ff and overrides b to return e.a of a string constant.
 */
package com.google.android.gms.common;

final class gq extends ff {

    gq(byte[] digest) {
        super(digest);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
