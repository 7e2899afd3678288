/*
 * Subclass whose constructor hands its bytes straight to its parent and whose b() supplies a byte
 * array.
 */
package com.google.android.gms.common;

final class ds extends ff {
    ds(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        // e.a encodes the string as ISO-8859-1, one byte per character.
        return e.a("");
    }
}
