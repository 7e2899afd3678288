/*
 * Hands its byte array to the ff constructor and overrides b to return an e.a result.
 */
package com.google.android.gms.common;

final class fk extends ff {
    fk(byte[] payload) {
        super(payload);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
