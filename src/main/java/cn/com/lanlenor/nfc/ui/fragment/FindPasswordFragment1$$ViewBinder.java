/*
 * Binds FindPasswordFragment1's phone and code fields and its two buttons to views looked up by ID
 * in the given source, and clears those four references in unbind. Every lookup uses
 * findRequiredView, so a layout missing any of these IDs fails during bind instead of leaving a
 * null field. Each button also gets its own listener object, built from this binder and the
 * target.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

public class FindPasswordFragment1$$ViewBinder<T extends FindPasswordFragment1> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    target.inputPhoneNo = finder.castView(finder.findRequiredView(source, R.id.find_password_input_phoneno, "field 'mInputPhoneNo'"), R.id.find_password_input_phoneno, "field 'mInputPhoneNo'");
    target.inputAuthCode = finder.castView(finder.findRequiredView(source, R.id.find_password_input_authcode, "field 'mInputAuthCode'"), R.id.find_password_input_authcode, "field 'mInputAuthCode'");
    // The one View found here is stored as authCodeButton and also receives the click listener, so
    // both refer to the same button.
    view = finder.findRequiredView(source, R.id.find_password_authcode_get, "field 'getAuthCode' and method 'getAuthCode'");
    target.authCodeButton = finder.castView(view, R.id.find_password_authcode_get, "field 'getAuthCode'");
    view.setOnClickListener(new FindPasswordFragment1FirstButtonListener(this,target));
    view = finder.findRequiredView(source, R.id.find_password_next, "field 'mNext' and method 'goToNext'");
    target.nextButton = finder.castView(view, R.id.find_password_next, "field 'mNext'");
    view.setOnClickListener(new FindPasswordFragment1SecondButtonListener(this,target));
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the four fields that bind set, so the fragment keeps no view references
    // after its views are released.
    target.inputPhoneNo = null;
    target.inputAuthCode = null;
    target.authCodeButton = null;
    target.nextButton = null;
  }
}
