package com.google.android.gms.common;

/**
 * Offers a two-element static e array, created once on class initialization.
 */
final class dn
{
  static final e[] a = { new do_(e.a("")), new dp(e.a("")) };
}
