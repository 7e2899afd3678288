/*
 * Holds a static two-element e array of a kc and a kd, each built from e.a("").
 */
package com.google.android.gms.common;

final class kb {
  static final e[] a =
      new e[] {
        new kc(e.a("")),
        new kd(e.a("")),
      };
}
