/*
 * Static array a holds a bc and a bd, each built from an e.a result.
 */
package com.google.android.gms.common;

final class bb {
    static final e[] a = new e[]{new bc(e.a("")), new bd(e.a(""))};
}
