/*
 * Looks up five views in the given source by numeric id through the ButterKnife Finder and stores
 * each one, cast to the field's type, in a field of the target fragment. unbind nulls the same
 * five fields.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SelectVoucherFragment$$ViewBinder<T extends SelectVoucherFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched as a required view and then cast. The quoted text only labels the field
    // in the Finder's error messages.
    view = finder.findRequiredView(source, 2131690020, "field 'mTvRechageOk'");
    target.tvRechargeOk = finder.castView(view, 2131690020, "field 'mTvRechageOk'");
    view = finder.findRequiredView(source, 2131690019, "field 'mRbMobilePay'");
    target.rbMobilePay = finder.castView(view, 2131690019, "field 'mRbMobilePay'");
    view = finder.findRequiredView(source, 2131690014, "field 'mRbBaiduPay'");
    target.rbBaiduPay = finder.castView(view, 2131690014, "field 'mRbBaiduPay'");
    view = finder.findRequiredView(source, 2131690018, "field 'mRbfen'");
    target.rbFen = finder.castView(view, 2131690018, "field 'mRbfen'");
    view = finder.findRequiredView(source, 2131690013, "field 'mRbWXPay'");
    target.rbWXPay = finder.castView(view, 2131690013, "field 'mRbWXPay'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.tvRechargeOk = null;
    target.rbMobilePay = null;
    target.rbBaiduPay = null;
    target.rbFen = null;
    target.rbWXPay = null;
  }
}
