/*
 * Forwards a click to FindNetPointActivity.findByDistrict with the clicked view; Butter Knife's
 * base class drops repeat clicks in quick succession.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DistrictClickListener extends DebouncingOnClickListener {
  private final FindNetPointActivity$$ViewBinder binder;
  private final FindNetPointActivity activity;

  DistrictClickListener(FindNetPointActivity$$ViewBinder binder, FindNetPointActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.findByDistrict(view);
  }
}
