/*
 * Static array a holds a cn_2 and a co, each built from an e.a result.
 */
package com.google.android.gms.common;

final class cm {
    static final e[] a = new e[]{new cn_2(e.a("")), new co(e.a(""))};
}
