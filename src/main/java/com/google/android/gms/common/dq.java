package com.google.android.gms.common;

/**
 * Stores a dr and a ds together in one static e array.
 */
final class dq
{
  static final e[] a = { new dr(e.a("")), new ds(e.a("")) };
}
