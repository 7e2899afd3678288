/*
 * Keeps a static e array holding one fp and one fq, each built from an e.a result.
 */
package com.google.android.gms.common;

final class fo {
    static final e[] a = {new fp(e.a("")), new fq(e.a(""))};
}
