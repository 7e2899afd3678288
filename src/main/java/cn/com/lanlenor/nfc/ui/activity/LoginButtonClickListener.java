/*
 * Forwards a debounced click to clickEvent along with the clicked view, so clickEvent can tell its
 * sources apart; DebouncingOnClickListener drops clicks that arrive too soon.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginButtonClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginButtonClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    activity.clickEvent(p0);
  }

}
