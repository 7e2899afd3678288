/*
 * Forwards a click to AboutActivity.toBmacWeb with the clicked view; Butter Knife's
 * DebouncingOnClickListener base drops repeat clicks that arrive in quick succession.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutWebClickListener extends DebouncingOnClickListener {
  private final AboutActivity$$ViewBinder binder;
  private final AboutActivity activity;

  AboutWebClickListener(AboutActivity$$ViewBinder binder, AboutActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.toBmacWeb(view);
  }
}
