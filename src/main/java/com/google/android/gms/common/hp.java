/*
 * Subclass of ff that hands its byte array to ff's constructor and overrides b() to return the
 * byte array produced by e.a.
 */
package com.google.android.gms.common;

final class hp extends ff {
  hp(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
