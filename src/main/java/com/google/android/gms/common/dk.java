package com.google.android.gms.common;

/**
 * Keeps a static array of two e objects, a dl and a dm.
 */
final class dk
{
  static final e[] a = { new dl(e.a("")), new dm(e.a("")) };
}
