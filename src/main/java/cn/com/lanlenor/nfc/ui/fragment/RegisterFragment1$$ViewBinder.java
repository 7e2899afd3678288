/*
 * Binds the six views of the registration step into RegisterFragment1 and wires three click
 * handlers: the next button to goToNextClick, the get-code button to getAuthCodeClick and the
 * agreement text to checkBoxClick. Each handler sits behind a DebouncingOnClickListener, so quick
 * repeated taps give one call. unbind nulls all six fields.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterFragment1$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.fragment.RegisterFragment1> implements ViewBinder<T> {
  /**
   * Views are bound in this order, and findRequiredView throws on the first missing id, leaving
   * any later fields unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690044, "field 'etRegisterInputAuthCode'");
    target.etRegisterInputAuthCode = finder.castView(view, 2131690044, "field 'etRegisterInputAuthCode'");
    // The next button starts input checking and, when all checks pass, the code verification
    // request.
    view = finder.findRequiredView(source, 2131690048, "field 'btnRegisterNext' and method 'goToNextClick'");
    target.btnRegisterNext = finder.castView(view, 2131690048, "field 'btnRegisterNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goToNextClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690046, "field 'cbRegitserAgreeAgreement'");
    target.cbRegitserAgreeAgreement = finder.castView(view, 2131690046, "field 'cbRegitserAgreeAgreement'");
    view = finder.findRequiredView(source, 2131690043, "field 'etRegisterInputPhoneNo'");
    target.etRegisterInputPhoneNo = finder.castView(view, 2131690043, "field 'etRegisterInputPhoneNo'");
    // Debouncing matters here because each call starts a countdown Timer and an SMS request.
    view = finder.findRequiredView(source, 2131690045, "field 'btnRegisterGetAuthCode' and method 'getAuthCodeClick'");
    target.btnRegisterGetAuthCode = finder.castView(view, 2131690045, "field 'btnRegisterGetAuthCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getAuthCodeClick(p0);
        }
      });
    // The tappable text beside the checkbox opens the agreement page. It does not toggle the
    // checkbox.
    view = finder.findRequiredView(source, 2131690047, "field 'tvRegitserAgreeAgreement' and method 'checkBoxClick'");
    target.tvRegitserAgreeAgreement = finder.castView(view, 2131690047, "field 'tvRegitserAgreeAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.checkBoxClick(p0);
        }
      });
  }

  /**
   * Clears the same six fields bind assigned. The click listeners remain on the views until those
   * views are discarded.
   */
  @Override public void unbind(T target) {
    target.etRegisterInputAuthCode = null;
    target.btnRegisterNext = null;
    target.cbRegitserAgreeAgreement = null;
    target.etRegisterInputPhoneNo = null;
    target.btnRegisterGetAuthCode = null;
    target.tvRegitserAgreeAgreement = null;
  }
}
