package com.google.android.gms.common;

final class jy {
    static final e[] a = new e[]{new jz(e.a("")), new ka(e.a(""))};
}
