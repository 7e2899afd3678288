/*
 * Forwards constructor bytes to ff and makes b return the result of e.a.
 */
package com.google.android.gms.common;

final class ib extends ff {
    ib(byte[] byteData) {
        super(byteData);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
