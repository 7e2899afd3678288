package com.google.android.gms.common;

final class jh {
    static final e[] a = new e[]{new ji(e.a("")), new jj(e.a(""))};
}
