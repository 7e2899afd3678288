/*
 * Holds one static two-element e array, built once when the class loads.
 */
package com.google.android.gms.common;

final class ei {
    /**
     * Each element is constructed from a separate call to e.a.
     */
    static final e[] a = new e[]{new ej(e.a("")), new ek(e.a(""))};
}
