/*
 * Binds the views of RechargeFragment4's result screen into its fields and clears them again. bind
 * looks up each view in source by its id through Finder, casts it to the field's type and stores
 * it on target. The query button, the back button and the phone row also get click listeners.
 * unbind nulls every field that bind set, so the fragment drops its references to a view tree that
 * is being torn down.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class RechargeFragment4$$ViewBinder<T extends cn.com.lanlenor.nfc.ui.fragment.RechargeFragment4> implements ViewBinder<T> {
  /**
   * Views are looked up one at a time in this order. findRequiredView throws when a view is
   * missing, so the first absent id stops the bind and leaves the later fields unset. The quoted
   * description is only used to name the field in that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each field must be declared with a type that castView can convert the found view to, such as
    // TextView for mCardNo; a mismatch fails at bind time rather than later at use.
    view = finder.findRequiredView(source, 2131690037, "field 'mCardNo'");
    target.mCardNo = finder.castView(view, 2131690037, "field 'mCardNo'");
    view = finder.findRequiredView(source, 2131690039, "field 'mBalance'");
    target.mBalance = finder.castView(view, 2131690039, "field 'mBalance'");
    view = finder.findRequiredView(source, 2131690034, "field 'mAmt'");
    target.mAmt = finder.castView(view, 2131690034, "field 'mAmt'");
    view = finder.findRequiredView(source, 2131690036, "field 'orderNo'");
    target.orderNo = finder.castView(view, 2131690036, "field 'orderNo'");
    view = finder.findRequiredView(source, 2131690038, "field 'treadType'");
    target.treadType = finder.castView(view, 2131690038, "field 'treadType'");
    view = finder.findRequiredView(source, 2131690040, "field 'rechangeTime'");
    target.rechangeTime = finder.castView(view, 2131690040, "field 'rechangeTime'");
    view = finder.findRequiredView(source, 2131690032, "field 'mTvRechargeResult'");
    target.mTvRechargeResult = finder.castView(view, 2131690032, "field 'mTvRechargeResult'");
    view = finder.findRequiredView(source, 2131690031, "field 'mIvRechargeResult'");
    target.mIvRechargeResult = finder.castView(view, 2131690031, "field 'mIvRechargeResult'");
    // The query button, the back button and the phone row all call onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, 2131690041, "field 'mResultFragmentQueryOrder' and method 'onClick'");
    target.mResultFragmentQueryOrder = finder.castView(view, 2131690041, "field 'mResultFragmentQueryOrder'");
    // With DebouncingOnClickListener, rapid repeat clicks on any of these views are dropped, so
    // one tap gives one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back button uses its own listener instance but reaches the same onClick, where its view
    // id selects the finish branch.
    view = finder.findRequiredView(source, 2131690042, "field 'mResultFragmentBack' and method 'onClick'");
    target.mResultFragmentBack = finder.castView(view, 2131690042, "field 'mResultFragmentBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The phone row is a LinearLayout, not a button, yet it is clickable through this listener and
    // routes to onClick like the other two.
    view = finder.findRequiredView(source, 2131689783, "field 'mServerPhone' and method 'onClick'");
    target.mServerPhone = finder.castView(view, 2131689783, "field 'mServerPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The remaining views are bound as fields only and get no listener.
    view = finder.findRequiredView(source, 2131689784, "field 'mWxPublicNo'");
    target.mWxPublicNo = finder.castView(view, 2131689784, "field 'mWxPublicNo'");
    view = finder.findRequiredView(source, 2131690030, "field 'mRechargeSuccessInfo'");
    target.mRechargeSuccessInfo = finder.castView(view, 2131690030, "field 'mRechargeSuccessInfo'");
    view = finder.findRequiredView(source, 2131689776, "field 'mShowFailureInfo'");
    target.mShowFailureInfo = finder.castView(view, 2131689776, "field 'mShowFailureInfo'");
    view = finder.findRequiredView(source, 2131690035, "field 'mRechargeFailureInfo'");
    target.mRechargeFailureInfo = finder.castView(view, 2131690035, "field 'mRechargeFailureInfo'");
  }

  /**
   * Clears the same fifteen fields that bind assigned. The listeners stay on the views themselves
   * and are dropped only along with those views.
   */
  @Override public void unbind(T target) {
    target.mCardNo = null;
    target.mBalance = null;
    target.mAmt = null;
    target.orderNo = null;
    target.treadType = null;
    target.rechangeTime = null;
    target.mTvRechargeResult = null;
    target.mIvRechargeResult = null;
    target.mResultFragmentQueryOrder = null;
    target.mResultFragmentBack = null;
    target.mServerPhone = null;
    target.mWxPublicNo = null;
    target.mRechargeSuccessInfo = null;
    target.mShowFailureInfo = null;
    target.mRechargeFailureInfo = null;
  }
}
