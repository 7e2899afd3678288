/*
 * Keeps a static e array holding one g and one h, each built from an e.a result.
 */
package com.google.android.gms.common;

final class f {
    static final e[] a = {new g(e.a("")), new h(e.a(""))};
}
