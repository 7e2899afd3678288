/*
 * Holds one static array of two e values, an hs and an ht, each built from a byte array returned
 * by e.a.
 */
package com.google.android.gms.common;

final class hr {
  static final e[] a =
      new e[] {
        new hs(e.a("")), new ht(e.a(""))
      };
}
