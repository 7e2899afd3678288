package com.google.android.gms.common;

final class jz extends ff {
    jz(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
