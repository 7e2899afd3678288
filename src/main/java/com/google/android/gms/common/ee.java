/*
 * Subclass of ff that passes its byte array up and overrides b.
 */
package com.google.android.gms.common;

final class ee extends ff {
    ee(byte[] payload) {
        super(payload);
    }

    @Override
    protected byte[] b() {
        // The result comes from e.a on a constant, not from the constructor argument.
        return e.a("");
    }
}
