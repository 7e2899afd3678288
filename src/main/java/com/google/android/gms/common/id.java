/*
 * The static initializer fills array a with an ie at index zero and an if_ at index one.
 */
package com.google.android.gms.common;

final class id {
    static final e[]  a;
    static {
        e[] entries = new e[2];
        entries[0] = new ie(e.a(""));
        entries[1] = new if_(e.a(""));
        a = entries;
    }
}
