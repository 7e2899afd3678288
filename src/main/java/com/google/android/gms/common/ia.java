/*
 * Class initialization stores an ib and an ic, each from e.a bytes, in a.
 */
package com.google.android.gms.common;

final class ia {
    static final e[]  a;
    static {
        e[] entries = new e[2];
        entries[0] = new ib(e.a(""));
        entries[1] = new ic(e.a(""));
        a = entries;
    }
}
