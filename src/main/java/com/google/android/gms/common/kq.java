package com.google.android.gms.common;

final class kq extends ff {
    kq(byte[] fingerprint) {
        super(fingerprint);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
