/*
 * Sends debounced clicks to the activity's onClick along with the source view; a click that
 * follows too quickly after another is filtered out before doClick runs.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MySettingClickListener3 extends DebouncingOnClickListener {
  final MySettingActivity$$ViewBinder binder;
  final MySettingActivity activity;

  MySettingClickListener3(MySettingActivity$$ViewBinder binder, MySettingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    activity.onClick(p0);
  }

}
