/*
 * At class initialization, builds static array a holding an hv and an hw entry.
 */
package com.google.android.gms.common;

final class hu {
    static final e[]  a;
    static {
        e[] entries = new e[2];
        entries[0] = new hv(e.a(""));
        entries[1] = new hw(e.a(""));
        a = entries;
    }
}
