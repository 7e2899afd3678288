/*
 * Hands each accepted click to the activity's onClick, passing the view so one handler can serve
 * several bindings; the debouncing base class drops clicks that come too fast.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MySettingClickListener2 extends DebouncingOnClickListener {
  final MySettingActivity$$ViewBinder binder;
  final MySettingActivity activity;

  MySettingClickListener2(MySettingActivity$$ViewBinder binder, MySettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    activity.onClick(p0);
  }

}
