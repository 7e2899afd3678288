package com.google.android.gms.common;

final class kk {
    static final e[] a = new e[]{new kl(e.a(""))};
}
