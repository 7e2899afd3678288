/*
 * Extends ff by passing its bytes up and overriding b with e.a's result.
 */
package com.google.android.gms.common;

final class ht extends ff {
    ht(byte[] byteData) {
        super(byteData);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
