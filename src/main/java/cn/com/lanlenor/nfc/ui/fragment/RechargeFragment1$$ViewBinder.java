/*
 * Implements ButterKnife's ViewBinder for RechargeFragment1. bind looks up each view by id in
 * source and casts it into the fragment field of the same name. For clickable views it also
 * attaches a DebouncingOnClickListener that forwards to one of the fragment's handler methods.
 * unbind nulls the same fields. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 * Several views share one handler, which tells them apart by the clicked view's id.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.lanlenor.nfc.R;

public class RechargeFragment1$$ViewBinder<T extends RechargeFragment1> implements ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. findRequiredView throws IllegalStateException naming the
   * quoted field when an id is missing from the inflated layout, and castView throws when the view
   * has an incompatible type. A layout change that drops or retypes any of these ids therefore
   * fails at binding instead of later. The quoted descriptions only feed those error messages.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Reused for every lookup; each listener is attached to the view just found before the
    // variable is overwritten by the next lookup.
    View view;
    view = finder.findRequiredView(source, R.id.tv_wxpay_prompt, "field 'mWxPayPrompt'");
    target.mWxPayPrompt = finder.castView(view, R.id.tv_wxpay_prompt, "field 'mWxPayPrompt'");
    view = finder.findRequiredView(source, R.id.cb_select_card_integral, "field 'cbSelectCardIntegral'");
    target.cbSelectCardIntegral = finder.castView(view, R.id.cb_select_card_integral, "field 'cbSelectCardIntegral'");
    view = finder.findRequiredView(source, R.id.show_select_amt_item, "field 'mShowSelectAmtItem'");
    target.mShowSelectAmtItem = finder.castView(view, R.id.show_select_amt_item, "field 'mShowSelectAmtItem'");
    // All six amount entries route to onSelectAmtItemClick, which reads the amount from the
    // clicked entry's text.
    view = finder.findRequiredView(source, R.id.txt_money_10, "field 'mTxtMoney10' and method 'selectAmtItemClick'");
    target.mTxtMoney10 = finder.castView(view, R.id.txt_money_10, "field 'mTxtMoney10'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick runs only while ButterKnife's debounce flag, shared by every
        // DebouncingOnClickListener, is enabled. The flag is reset on the next frame after a
        // click, so a second click on any view bound here within the same frame is dropped.
        @Override public void doClick(View p0) {
          target.onSelectAmtItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_money_20, "field 'mTxtMoney20' and method 'selectAmtItemClick'");
    target.mTxtMoney20 = finder.castView(view, R.id.txt_money_20, "field 'mTxtMoney20'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectAmtItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_money_30, "field 'mTxtMoney30' and method 'selectAmtItemClick'");
    target.mTxtMoney30 = finder.castView(view, R.id.txt_money_30, "field 'mTxtMoney30'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectAmtItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_money_50, "field 'mTxtMoney50' and method 'selectAmtItemClick'");
    target.mTxtMoney50 = finder.castView(view, R.id.txt_money_50, "field 'mTxtMoney50'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectAmtItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_money_100, "field 'mTxtMoney100' and method 'selectAmtItemClick'");
    target.mTxtMoney100 = finder.castView(view, R.id.txt_money_100, "field 'mTxtMoney100'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectAmtItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_money_300, "field 'mTxtMoney300' and method 'selectAmtItemClick'");
    target.mTxtMoney300 = finder.castView(view, R.id.txt_money_300, "field 'mTxtMoney300'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectAmtItemClick(p0);
        }
      });
    // The three radio buttons, and the three row layouts further down, all call
    // onSelectPayTypeClick. That handler maps a row id and its button id to the same pay type.
    view = finder.findRequiredView(source, R.id.pay_type_weixin, "field 'mPayTypeWeixin' and method 'selectPayTypeClick'");
    target.mPayTypeWeixin = finder.castView(view, R.id.pay_type_weixin, "field 'mPayTypeWeixin'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectPayTypeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_type_mobile_integral, "field 'mPayTypeMobileIntegral' and method 'selectPayTypeClick'");
    target.mPayTypeMobileIntegral = finder.castView(view, R.id.pay_type_mobile_integral, "field 'mPayTypeMobileIntegral'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectPayTypeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_type_mobile_phone, "field 'mPayTypeMobilePhone' and method 'selectPayTypeClick'");
    target.mPayTypeMobilePhone = finder.castView(view, R.id.pay_type_mobile_phone, "field 'mPayTypeMobilePhone'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectPayTypeClick(p0);
        }
      });
    // Clicking the offer summary expands the option list bound next as show_preferential_item,
    // which has no listener of its own.
    view = finder.findRequiredView(source, R.id.show_more_preferntial, "field 'mShowMorePreferntial' and method 'showMorePreferential'");
    target.mShowMorePreferntial = finder.castView(view, R.id.show_more_preferntial, "field 'mShowMorePreferntial'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onShowMorePreferentialClick(p0);
        }
      });
    // The fragment's two offer handlers toggle this list and the summary label so that only one of
    // them is visible at a time.
    view = finder.findRequiredView(source, R.id.show_preferential_item, "field 'mShowPreferentialItem'");
    target.mShowPreferentialItem = finder.castView(view, R.id.show_preferential_item, "field 'mShowPreferentialItem'");
    // Both offer options call onSelectPreferentialItemClick, which copies the clicked option's
    // icon and text back into the summary.
    view = finder.findRequiredView(source, R.id.manjian_preferential, "field 'mManjianPreferential' and method 'selectPreferentialItemClick'");
    target.mManjianPreferential = finder.castView(view, R.id.manjian_preferential, "field 'mManjianPreferential'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectPreferentialItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.red_envelop_preferential, "field 'mRedEnvelopePreferential' and method 'selectPreferentialItemClick'");
    target.mRedEnvelopePreferential = finder.castView(view, R.id.red_envelop_preferential, "field 'mRedEnvelopePreferential'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectPreferentialItemClick(p0);
        }
      });
    // Card number and balance labels are bound without listeners; the fragment reads their text as
    // input to validation when pay is pressed.
    view = finder.findRequiredView(source, R.id.txt_card_no, "field 'mTxtCardNo'");
    target.mTxtCardNo = finder.castView(view, R.id.txt_card_no, "field 'mTxtCardNo'");
    view = finder.findRequiredView(source, R.id.txt_balance, "field 'mTxtBalance'");
    target.mTxtBalance = finder.castView(view, R.id.txt_balance, "field 'mTxtBalance'");
    // The amount label opens the amount list, and the two are shown alternately.
    view = finder.findRequiredView(source, R.id.recharge_amt, "field 'mRechargeAmt' and method 'showSelectAmtClick'");
    target.mRechargeAmt = finder.castView(view, R.id.recharge_amt, "field 'mRechargeAmt'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onShowSelectAmtClick(p0);
        }
      });
    // The pay button starts validation and the request chain in onPayClick.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'payClick'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPayClick(p0);
        }
      });
    // The drop-down reveals the extra pay type rows.
    view = finder.findRequiredView(source, R.id.btn_select_more_pay_type, "field 'mBtnDropDown' and method 'dropDonwMoreClick'");
    target.mBtnDropDown = finder.castView(view, R.id.btn_select_more_pay_type, "field 'mBtnDropDown'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDropDownMoreClick(p0);
        }
      });
    // Row layouts forward to the same handler as their radio buttons, so tapping anywhere on a row
    // selects its pay type.
    view = finder.findRequiredView(source, R.id.rl_pay_type_wxpay, "field 'rlPayTypeWxpay' and method 'selectPayTypeClick'");
    target.rlPayTypeWxpay = finder.castView(view, R.id.rl_pay_type_wxpay, "field 'rlPayTypeWxpay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectPayTypeClick(p0);
        }
      });
    // Prompt labels for the integral and phone bill costs are bound between their rows; the
    // fragment sets their text and visibility when the type or amount changes.
    view = finder.findRequiredView(source, R.id.tv_mobile_integral_prompt, "field 'tvMobileIntegralPrompt'");
    target.tvMobileIntegralPrompt = finder.castView(view, R.id.tv_mobile_integral_prompt, "field 'tvMobileIntegralPrompt'");
    view = finder.findRequiredView(source, R.id.rl_pay_type_mobile_integral, "field 'rlPayTypeMobileIntegral' and method 'selectPayTypeClick'");
    target.rlPayTypeMobileIntegral = finder.castView(view, R.id.rl_pay_type_mobile_integral, "field 'rlPayTypeMobileIntegral'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectPayTypeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mobile_phone_prompt, "field 'tvMobilePhonePrompt'");
    target.tvMobilePhonePrompt = finder.castView(view, R.id.tv_mobile_phone_prompt, "field 'tvMobilePhonePrompt'");
    view = finder.findRequiredView(source, R.id.rl_pay_type_mobile_phone, "field 'rlPayTypeMobilePhone' and method 'selectPayTypeClick'");
    target.rlPayTypeMobilePhone = finder.castView(view, R.id.rl_pay_type_mobile_phone, "field 'rlPayTypeMobilePhone'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectPayTypeClick(p0);
        }
      });
    // The radio group is bound only as a field with no listener; the checked state of its buttons
    // is managed by the fragment itself.
    view = finder.findRequiredView(source, R.id.rg_select_pay_type, "field 'rgSelectPayType'");
    target.rgSelectPayType = finder.castView(view, R.id.rg_select_pay_type, "field 'rgSelectPayType'");
  }

  /**
   * Nulls every field bound above, in the same order, so the fragment stops holding views once its
   * view is destroyed. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mWxPayPrompt = null;
    target.cbSelectCardIntegral = null;
    target.mShowSelectAmtItem = null;
    target.mTxtMoney10 = null;
    target.mTxtMoney20 = null;
    target.mTxtMoney30 = null;
    target.mTxtMoney50 = null;
    target.mTxtMoney100 = null;
    target.mTxtMoney300 = null;
    target.mPayTypeWeixin = null;
    target.mPayTypeMobileIntegral = null;
    target.mPayTypeMobilePhone = null;
    target.mShowMorePreferntial = null;
    target.mShowPreferentialItem = null;
    target.mManjianPreferential = null;
    target.mRedEnvelopePreferential = null;
    target.mTxtCardNo = null;
    target.mTxtBalance = null;
    target.mRechargeAmt = null;
    target.mBtnPay = null;
    target.mBtnDropDown = null;
    target.rlPayTypeWxpay = null;
    target.tvMobileIntegralPrompt = null;
    target.rlPayTypeMobileIntegral = null;
    target.tvMobilePhonePrompt = null;
    target.rlPayTypeMobilePhone = null;
    target.rgSelectPayType = null;
  }
}
