package com.google.android.gms.common;

final class jm {
    static final e[] a = new e[]{new jn(e.a("")), new jo(e.a(""))};
}
