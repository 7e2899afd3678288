/*
 * Static array a holds a gk and a gl, each built from e.a bytes.
 */
package com.google.android.gms.common;

final class gj {
    static final e[] a = new e[]{new gk(e.a("")), new gl(e.a(""))};
}
