package com.google.android.gms.common;

final class km {
    static final e[] a = new e[]{new kn(e.a("")), new ko(e.a(""))};
}
