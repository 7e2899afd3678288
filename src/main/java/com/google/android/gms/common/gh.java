/*
 * Passes constructor bytes to ff; b() returns whatever e.a yields for its literal.
 */
package com.google.android.gms.common;

final class gh extends ff {
    gh(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
