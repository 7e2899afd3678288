/*
 * Builds a static two-element e array, holding one fs and one ft, when the class loads.
 */
package com.google.android.gms.common;

final class fr {
    static final e[] a = {new fs(e.a("")), new ft(e.a(""))};
}
