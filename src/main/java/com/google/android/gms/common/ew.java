/*
 * Holds a static two-element e array of one ex and one ey, each built from e.a bytes.
 */
package com.google.android.gms.common;

final class ew {
    static final e[] a = {new ex(e.a("")), new ey(e.a(""))};

}
