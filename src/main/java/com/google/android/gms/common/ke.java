/*
 * Holds a static two-element e array of a kf and a kg, each built from e.a("").
 */
package com.google.android.gms.common;

final class ke {
  static final e[] a =
      new e[] {
        new kf(e.a("")),
        new kg(e.a("")),
      };
}
