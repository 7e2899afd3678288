package com.google.android.gms.common;

final class jv {
    static final e[] a = new e[]{new jw(e.a("")), new jx(e.a(""))};
}
