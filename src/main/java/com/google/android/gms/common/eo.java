/*
 * Holds a static two-element e array of one ep and one eq, each built from e.a bytes when the
 * class loads.
 */
package com.google.android.gms.common;

final class eo {
    static final e[] a = {new ep(e.a("")), new eq(e.a(""))};

}
