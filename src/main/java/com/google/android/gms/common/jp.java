package com.google.android.gms.common;

final class jp {
    static final e[] a = new e[]{new jq(e.a("")), new jr(e.a(""))};
}
