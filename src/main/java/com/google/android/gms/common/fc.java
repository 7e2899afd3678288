/*
 * Keeps a static e array holding one fd and one fe, each built from an e.a result.
 */
package com.google.android.gms.common;

final class fc {
    static final e[] a = {new fd(e.a("")), new fe(e.a(""))};
}
