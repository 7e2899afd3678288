/*
 * Routes a debounced click to the shared clickEvent handler, passing the view so the handler can
 * branch on it; clicks that come too quickly are dropped by the base class.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginRegisterClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginRegisterClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void doClick(View p0) {
    activity.clickEvent(p0);
  }

}
