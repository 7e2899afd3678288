/*
 * Holds a static two-element e array of one fa and one fb, each built from e.a bytes.
 */
package com.google.android.gms.common;

final class ez {
    static final e[] a = {new fa(e.a("")), new fb(e.a(""))};

}
