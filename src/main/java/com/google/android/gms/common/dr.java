/*
 * Extends ff with the supplied bytes; b yields e.a's result for a fixed argument.
 */
package com.google.android.gms.common;

final class dr
  extends ff
{
  dr(byte[] cert) {
    super(cert);
  }
  
  @Override
  protected byte[] b() {
    return e.a("");
  }
}
