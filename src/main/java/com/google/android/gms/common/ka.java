/*
 * Subclass of ff that forwards its bytes to the superclass and overrides b to return e.a("").
 */
package com.google.android.gms.common;

final class ka extends ff {
  ka(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
