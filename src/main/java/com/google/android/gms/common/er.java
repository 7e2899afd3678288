/*
 * Holds a static one-element e array containing a single es built from e.a bytes.
 */
package com.google.android.gms.common;

final class er {
    static final e[] a = {new es(e.a(""))};

}
