/*
 * Hands its digest bytes to ff unchanged and overrides b to return e.a of a string constant.
 */
package com.google.android.gms.common;

final class hh extends ff {

    hh(byte[] digest) {
        super(digest);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
