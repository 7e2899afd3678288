package com.google.android.gms.common;

/**
 * Holds two e instances in a static array, built when dh first initializes.
 */
final class dh
{
  static final e[] a = { new di(e.a("")), new dj(e.a("")) };
}
