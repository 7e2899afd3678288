/*
 * Passes the given byte array to ff, and overrides b to return e.a's result.
 */
package com.google.android.gms.common;

final class df
  extends ff
{
  df(byte[] cert) {
    super(cert);
  }
  
  @Override
  protected byte[] b() {
    return e.a("");
  }
}
