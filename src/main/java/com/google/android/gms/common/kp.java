package com.google.android.gms.common;

final class kp {
    static final e[] a = new e[]{new kq(e.a("")), new kr(e.a(""))};
}
