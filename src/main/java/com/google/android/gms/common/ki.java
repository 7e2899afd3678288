/*
 * Subclass of ff that forwards its bytes to the superclass and overrides b to return e.a(""); kh
 * builds one with e.a("") output.
 */
package com.google.android.gms.common;

final class ki extends ff {
  ki(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return e.a("");
  }
}
