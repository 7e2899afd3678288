/*
 * At class load, static array a gets a j entry, then a k entry.
 */
package com.google.android.gms.common;

final class i {
    static final e[]  a;
    static {
        e[] entries = new e[2];
        entries[0] = new j(e.a(""));
        entries[1] = new k(e.a(""));
        a = entries;
    }
}
