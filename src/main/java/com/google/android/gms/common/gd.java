/*
 * Fills static array a with a ge and a gf, once, at class initialization.
 */
package com.google.android.gms.common;

final class gd {
    static final e[] a;

    static {
        a = new e[]{new ge(e.a("")), new gf(e.a(""))};
    }
}
