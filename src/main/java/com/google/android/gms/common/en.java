/*
 * Subclass of ff that hands its constructor bytes to ff and returns a byte array from e.a in b.
 */
package com.google.android.gms.common;

final class en extends ff {
    en(byte[] sb) {
        super(sb);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
