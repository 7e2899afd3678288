/*
 * Static array a holds an hy and an hz, each built from e.a bytes.
 */
package com.google.android.gms.common;

final class hx {
    static final e[]  a;
    static {
        e[] entries = new e[2];
        entries[0] = new hy(e.a(""));
        entries[1] = new hz(e.a(""));
        a = entries;
    }
}
