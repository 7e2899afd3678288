/*
 * Hands its byte data to ff, with b overridden to return e.a's output.
 */
package com.google.android.gms.common;

final class ic extends ff {
    ic(byte[] byteData) {
        super(byteData);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
