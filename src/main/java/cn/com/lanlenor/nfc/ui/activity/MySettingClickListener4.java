/*
 * Routes a debounced click to the activity's shared onClick with the clicked view; too-rapid
 * repeat clicks are dropped by DebouncingOnClickListener and never arrive here.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MySettingClickListener4 extends DebouncingOnClickListener {
  final MySettingActivity$$ViewBinder binder;
  final MySettingActivity activity;

  MySettingClickListener4(MySettingActivity$$ViewBinder binder, MySettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    activity.onClick(p0);
  }

}
