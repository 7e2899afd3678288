/*
 * Subclasses ff, handing its byte array upward; b returns whatever e.a produces.
 */
package com.google.android.gms.common;

final class dg
  extends ff
{
  dg(byte[] cert) {
    super(cert);
  }
  
  @Override
  protected byte[] b() {
    return e.a("");
  }
}
