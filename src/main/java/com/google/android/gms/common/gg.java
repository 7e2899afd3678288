/*
 * Static array a holds a gh and a gi, each built from e.a bytes.
 */
package com.google.android.gms.common;

final class gg {
    static final e[] a = new e[]{new gh(e.a("")), new gi(e.a(""))};
}
