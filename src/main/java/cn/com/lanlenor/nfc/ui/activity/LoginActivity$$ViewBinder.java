/*
 * Wires the login screen's views to its fields and click listeners in bind, and clears those
 * fields in unbind.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

/**
 * Binds the name, password and remember fields; the login button, the name list arrow and the
 * register link all go to clickEvent through their debounced listeners.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws, naming the quoted field or method, when the id is missing from
   * the layout. A layout change must therefore keep all six ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'loginNameInput'");
    target.loginNameInput = finder.castView(view, R.id.et_login_name, "field 'loginNameInput'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'passwordInput'");
    target.passwordInput = finder.castView(view, R.id.et_login_password, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.cb_remember_name, "field 'rememberCheck'");
    target.rememberCheck = finder.castView(view, R.id.cb_remember_name, "field 'rememberCheck'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'clickEvent'");
    // Each clickable view gets its own listener object that holds this binder and the target
    // screen.
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_login_names, "method 'clickEvent'");
    view.setOnClickListener(new LoginNamesClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'clickEvent'");
    view.setOnClickListener(new LoginRegisterClickListener(this, target));
  }

  /**
   * Only the three view fields are cleared; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.loginNameInput = null;
    target.passwordInput = null;
    target.rememberCheck = null;
  }
}
