/*
 * Subclass of ff that hands its bytes to the superclass and overrides b() with its own value.
 */
package com.google.android.gms.common;

final class ip extends ff {
   ip(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected byte[] b() {
      return e.a("");
   }
}
