/*
 * Subclass of ff that passes its bytes to ff and whose b returns an e.a result.
 */
package com.google.android.gms.common;

final class ba extends ff {
    ba(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
