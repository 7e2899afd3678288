/*
 * Static array a holds a cz and a da, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cy {
    static final e[] a = new e[]{new cz(e.a("")), new da(e.a(""))};
}
