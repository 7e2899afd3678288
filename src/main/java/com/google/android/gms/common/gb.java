/*
 * Passes constructor bytes to ff; b() returns whatever e.a yields for its literal.
 */
package com.google.android.gms.common;

final class gb extends ff {
    gb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
