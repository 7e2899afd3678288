/*
 * Passes a debounced click on to clickEvent with the clicked view; clicks that
 * DebouncingOnClickListener filters out as too quick never reach it.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginNamesClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginNamesClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    activity.clickEvent(p0);
  }

}
