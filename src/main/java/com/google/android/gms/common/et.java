/*
 * Holds a static two-element e array pairing an eu and an ev, each built from e.a bytes.
 */
package com.google.android.gms.common;

final class et {
    static final e[] a = {new eu(e.a("")), new ev(e.a(""))};

}
