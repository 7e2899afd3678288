package com.google.android.gms.common;

final class js {
    static final e[] a = new e[]{new jt(e.a("")), new ju(e.a(""))};
}
