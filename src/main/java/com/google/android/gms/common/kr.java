package com.google.android.gms.common;

final class kr extends ff {
    kr(byte[] fingerprint) {
        super(fingerprint);
    }

    @Override
    protected byte[] b() {
        return e.a("");
    }
}
