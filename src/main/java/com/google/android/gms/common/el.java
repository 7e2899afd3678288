/*
 * Holds one static two-element e array, built once when the class loads.
 */
package com.google.android.gms.common;

final class el {
    /**
     * Each element is constructed from a separate call to e.a.
     */
    static final e[] a = new e[]{new em(e.a("")), new en(e.a(""))};
}
