/*
 * Connects QuickRechargeSettingActivity to its layout. bind looks up each view by id in source
 * through the Finder, stores the fields, attaches one click listener per tappable view and fills
 * the two view arrays; unbind clears the fields. findRequiredView fails when an id is missing, and
 * the quoted text names the field, method or array that needed it. Every listener is built with
 * this binder and the target, so a tap reaches the instance that was bound.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

/**
 * Binds the switch, the detail views, the six amount tiles (selectAmtItemClick), the three pay
 * types (selectPayTypeClick) and the confirm button (onChoiceMoneyClick).
 */
public class QuickRechargeSettingActivity$$ViewBinder<T extends QuickRechargeSettingActivity> implements ViewBinder<T> {
  /**
   * Fields come first, then listeners, then arrays; the tiles and pay type views are looked up
   * again by the same ids to fill the arrays.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.st_quick_recharge, "field 'quickSwitch'");
    target.quickSwitch = finder.castView(view, R.id.st_quick_recharge, "field 'quickSwitch'");
    view = finder.findRequiredView(source, R.id.ll_quick_detail, "field 'detailSettingLayout'");
    target.detailSettingLayout = finder.castView(view, R.id.ll_quick_detail, "field 'detailSettingLayout'");
    view = finder.findRequiredView(source, R.id.tv_quick_account, "field 'accountMessageView'");
    target.accountMessageView = finder.castView(view, R.id.tv_quick_account, "field 'accountMessageView'");
    // Each of the six amount tiles gets its own listener class.
    view = finder.findRequiredView(source, R.id.tv_quick_amt1, "method 'selectAmtItemClick'");
    view.setOnClickListener(new QuickRechargeAmtFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_quick_amt2, "method 'selectAmtItemClick'");
    view.setOnClickListener(new QuickRechargeAmtSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_quick_amt3, "method 'selectAmtItemClick'");
    view.setOnClickListener(new QuickRechargeAmtThirdClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_quick_amt4, "method 'selectAmtItemClick'");
    view.setOnClickListener(new QuickRechargeAmtFourthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_quick_amt5, "method 'selectAmtItemClick'");
    view.setOnClickListener(new QuickRechargeAmtFifthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_quick_amt6, "method 'selectAmtItemClick'");
    view.setOnClickListener(new QuickRechargeAmtSixthClickListener(this, target));
    // The three pay type views likewise get one listener class each.
    view = finder.findRequiredView(source, R.id.tv_quick_pay_wx, "method 'selectPayTypeClick'");
    view.setOnClickListener(new QuickRechargePayTypeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_quick_pay_bonus, "method 'selectPayTypeClick'");
    view.setOnClickListener(new QuickRechargePayTypeAltClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_quick_pay_phone, "method 'selectPayTypeClick'");
    view.setOnClickListener(new QuickRechargePayTypeOtherClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_quick_confirm, "method 'onChoiceMoneyClick'");
    view.setOnClickListener(new QuickRechargeConfirmClickListener(this, target));
    // The array follows the ids amt1 to amt6, so amountViews[0] is tile 1 and amountViews[5] is
    // tile 6.
    target.amountViews = new TextView[] {
        finder.<TextView>findRequiredView(source, R.id.tv_quick_amt1, "array 'amountViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_quick_amt2, "array 'amountViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_quick_amt3, "array 'amountViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_quick_amt4, "array 'amountViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_quick_amt5, "array 'amountViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_quick_amt6, "array 'amountViews'")};
    // The order is WeChat, points, phone bill, matching the views that the activity's payTypeOf
    // maps to "09", "03" and "01".
    target.payTypeViews = new TextView[] {
        finder.<TextView>findRequiredView(source, R.id.tv_quick_pay_wx, "array 'payTypeViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_quick_pay_bonus, "array 'payTypeViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_quick_pay_phone, "array 'payTypeViews'")};
  }

  /**
   * Only the five fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.quickSwitch = null;
    target.detailSettingLayout = null;
    target.accountMessageView = null;
    target.amountViews = null;
    target.payTypeViews = null;
  }
}
