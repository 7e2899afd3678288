/*
 * Wires RegisterFragment2's four view fields to views in its layout and sends clicks on the
 * confirm view to the fragment's onConfirmClick. bind looks up each view by id through the Finder,
 * casts it into the matching field and attaches a PathListener that holds the fragment. unbind
 * sets the same four fields back to null.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class RegisterFragment2$$ViewBinder<T extends RegisterFragment2> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_login_name, "field 'mInputLoginName'");
    target.loginNameInput = finder.castView(view, R.id.input_login_name, "field 'mInputLoginName'");
    view = finder.findRequiredView(source, R.id.input_pwd, "field 'mInputPwd'");
    target.pwdInput = finder.castView(view, R.id.input_pwd, "field 'mInputPwd'");
    view = finder.findRequiredView(source, R.id.verify_input_pwd, "field 'mVerifyInputPwd'");
    target.verifyPwdInput = finder.castView(view, R.id.verify_input_pwd, "field 'mVerifyInputPwd'");
    // The confirm view is looked up once and serves as both the field value and the click source.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mConfirm' and method 'findPwd'");
    target.confirmButton = finder.castView(view, R.id.tv_confirm, "field 'mConfirm'");
    view.setOnClickListener(new PathListener(target));
  }

  @Override public void unbind(T target) {
    target.loginNameInput = null;
    target.pwdInput = null;
    target.verifyPwdInput = null;
    target.confirmButton = null;
  }

  /**
   * Keeps a reference to the fragment and turns each click into a call to onConfirmClick; onClick
   * goes through doClick.
   */
  public static class PathListener implements View.OnClickListener {
    private final RegisterFragment2 target;

    public PathListener(RegisterFragment2 target) {
      this.target = target;
    }

    public void doClick(android.view.View v) {
      target.onConfirmClick(v);
    }

    @Override
    public void onClick(android.view.View v) {
      doClick(v);
    }
  }
}
