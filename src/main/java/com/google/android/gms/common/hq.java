/*
 * Subclass of ff whose constructor forwards its bytes to ff and whose b() returns the byte array
 * that e.a yields.
 */
package com.google.android.gms.common;

final class hq extends ff {
  hq(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
