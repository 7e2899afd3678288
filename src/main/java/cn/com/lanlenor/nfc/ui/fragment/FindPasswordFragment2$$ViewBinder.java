/*
 * Binds FindPasswordFragment2's login-name field, both password fields, the confirm button and the
 * drop-down arrow to views looked up by ID in the source, and nulls all five references in unbind.
 * Because findRequiredView is used for every ID, a layout without one of them fails during bind.
 * The confirm button and the arrow each get their own listener object, built from this binder and
 * the target.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class FindPasswordFragment2$$ViewBinder<T extends FindPasswordFragment2> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.loginName = finder.castView(finder.findRequiredView(source, R.id.fidn_password_name, "field 'mLoginName'"), R.id.fidn_password_name, "field 'mLoginName'");
    target.newPwd = finder.castView(finder.findRequiredView(source, R.id.find_password_new, "field 'mInputPwd'"), R.id.find_password_new, "field 'mInputPwd'");
    target.verifyPwd = finder.castView(finder.findRequiredView(source, R.id.find_password_confirm, "field 'mVerifyInputPwd'"), R.id.find_password_confirm, "field 'mVerifyInputPwd'");
    view = finder.findRequiredView(source, R.id.find_password_button, "field 'mConfrim' and method 'findPwd'");
    // The View stored as confirmButton is the same one that receives the click listener on the
    // next line.
    target.confirmButton = finder.castView(view, R.id.find_password_button, "field 'mConfrim'");
    view.setOnClickListener(new FindPasswordFragment2SecondButtonListener(this,target));
    view = finder.findRequiredView(source, R.id.name_down, "field 'mDown' and method 'nameClick'");
    // downArrow is typed as an ImageView in the fragment, and castView assigns the found view to
    // it.
    target.downArrow = finder.castView(view, R.id.name_down, "field 'mDown'");
    view.setOnClickListener(new FindPasswordFragment2FirstButtonListener(this,target));
  }

  @Override
  public void unbind(T target) {
    target.loginName = null;
    target.newPwd = null;
    target.verifyPwd = null;
    target.confirmButton = null;
    target.downArrow = null;
  }
}
