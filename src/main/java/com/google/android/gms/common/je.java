package com.google.android.gms.common;

final class je {
    static final e[] a = new e[]{new jf(e.a("")), new jg(e.a(""))};
}
