/*
 * Forwards a click to FindNetPointActivity.findByNearBy with the clicked view; Butter Knife's base
 * class drops repeat clicks in quick succession.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NearByClickListener extends DebouncingOnClickListener {
  private final FindNetPointActivity$$ViewBinder binder;
  private final FindNetPointActivity activity;

  NearByClickListener(FindNetPointActivity$$ViewBinder binder, FindNetPointActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.findByNearBy(view);
  }
}
