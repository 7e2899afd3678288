/*
 * Subclass of ff that passes its bytes up to ff and answers b() with e.a's byte array; hr places
 * one in its e[] array.
 */
package com.google.android.gms.common;

final class hs extends ff {
  hs(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
