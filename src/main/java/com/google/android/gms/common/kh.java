/*
 * Holds a static two-element e array of a ki and a kj, each built from e.a("").
 */
package com.google.android.gms.common;

final class kh {
  static final e[] a =
      new e[] {
        new ki(e.a("")),
        new kj(e.a("")),
      };
}
