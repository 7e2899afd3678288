/*
 * Connects the views of an inflated NfcReadCardActivity layout to the activity's annotated fields
 * and attaches its click and long-click handlers. bind looks up each view by resource id through
 * the Finder, casts it to the field's type and stores it on the target. unbind clears the same
 * thirteen fields. ButterKnife.bind in the activity drives this class, and findRequiredView fails
 * when a view is absent, so the layout must already be in place when bind runs.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class NfcReadCardActivity$$ViewBinder<T extends NfcReadCardActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is missing; castView
    // uses it in the same way if the cast fails.
    view = finder.findRequiredView(source, 2131689749, "field 'mTvBanlence'");
    target.mTvBanlence = finder.castView(view, 2131689749, "field 'mTvBanlence'");
    view = finder.findRequiredView(source, 2131689747, "field 'mTvCardNo'");
    target.mTvCardNo = finder.castView(view, 2131689747, "field 'mTvCardNo'");
    view = finder.findRequiredView(source, 2131689755, "field 'mTvSumMoney'");
    target.mTvSumMoney = finder.castView(view, 2131689755, "field 'mTvSumMoney'");
    view = finder.findRequiredView(source, 2131689762, "field 'mTradeInfo'");
    target.mTradeInfo = finder.castView(view, 2131689762, "field 'mTradeInfo'");
    view = finder.findRequiredView(source, 2131689761, "field 'mLastRechageBalance'");
    target.mLastRechageBalance = finder.castView(view, 2131689761, "field 'mLastRechageBalance'");
    view = finder.findRequiredView(source, 2131689757, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, 2131689757, "field 'mTvDiscount'");
    view = finder.findRequiredView(source, 2131689752, "field 'mTvGapMoney'");
    target.mTvGapMoney = finder.castView(view, 2131689752, "field 'mTvGapMoney'");
    view = finder.findRequiredView(source, 2131689753, "field 'mTvSubway'");
    target.mTvSubway = finder.castView(view, 2131689753, "field 'mTvSubway'");
    // A single lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, 2131689759, "field 'mPromptInfo' and method 'showPromptInfo'");
    target.mPromptInfo = finder.castView(view, 2131689759, "field 'mPromptInfo'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls showPromptInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPromptInfo();
      }
    });
    view = finder.findRequiredView(source, 2131689751, "field 'ibtnReadCardPay', method 'recharge', and method 'quickCharge'");
    target.ibtnReadCardPay = finder.castView(view, 2131689751, "field 'ibtnReadCardPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge();
      }
    });
    // quickCharge returns true in every branch, so the long press is always consumed and no plain
    // click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.quickCharge();
      }
    });
    // The layout around the image button carries the same two handlers, so a tap or long press on
    // either one starts the same action.
    view = finder.findRequiredView(source, 2131689750, "field 'llReadCardPay', method 'recharge', and method 'quickCharge'");
    target.llReadCardPay = finder.castView(view, 2131689750, "field 'llReadCardPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.quickCharge();
      }
    });
    view = finder.findRequiredView(source, 2131689758, "field 'tvReadCardDiscountText'");
    target.tvReadCardDiscountText = finder.castView(view, 2131689758, "field 'tvReadCardDiscountText'");
    view = finder.findRequiredView(source, 2131690252, "field 'rlPopContiner'");
    target.rlPopContiner = finder.castView(view, 2131690252, "field 'rlPopContiner'");
  }

  /**
   * Only the target's view references are cleared here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mTvBanlence = null;
    target.mTvCardNo = null;
    target.mTvSumMoney = null;
    target.mTradeInfo = null;
    target.mLastRechageBalance = null;
    target.mTvDiscount = null;
    target.mTvGapMoney = null;
    target.mTvSubway = null;
    target.mPromptInfo = null;
    target.ibtnReadCardPay = null;
    target.llReadCardPay = null;
    target.tvReadCardDiscountText = null;
    target.rlPopContiner = null;
  }
}
