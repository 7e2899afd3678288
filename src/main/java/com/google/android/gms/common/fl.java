/*
 * Keeps a static e array holding one fm and one fn, each built from an e.a result.
 */
package com.google.android.gms.common;

final class fl {
    static final e[] a = {new fm(e.a("")), new fn(e.a(""))};
}
