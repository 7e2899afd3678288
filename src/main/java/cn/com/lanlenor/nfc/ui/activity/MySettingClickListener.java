/*
 * Forwards a debounced click to the activity's onClick with the clicked view;
 * DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
 * handled.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MySettingClickListener extends DebouncingOnClickListener {
  final MySettingActivity$$ViewBinder binder;
  final MySettingActivity activity;

  MySettingClickListener(MySettingActivity$$ViewBinder binder, MySettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    activity.onClick(p0);
  }

}
