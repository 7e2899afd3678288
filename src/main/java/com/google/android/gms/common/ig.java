/*
 * Holds one shared static array with two entries, an ih and an ii, each built from the result of
 * e.a.
 */
package com.google.android.gms.common;

final class ig {
    static final e[] a = {new ih(e.a("")), new ii(e.a(""))};
}
