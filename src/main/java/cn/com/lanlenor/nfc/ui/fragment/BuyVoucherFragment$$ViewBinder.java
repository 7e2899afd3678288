/*
 * Connects BuyVoucherFragment's annotated view fields to the views of its inflated layout and
 * attaches its click and editor-action listeners. bind looks up each view by resource id in source
 * through the ButterKnife Finder and casts it to the type of the field it fills. For clickable
 * views it also installs a listener object built from this binder and the target fragment. unbind
 * clears the fields that bind filled, so the fields are usable only between the two calls.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.com.lanlenor.nfc.R;

import com.gc.materialdesign.views.ButtonRectangle;

/**
 * Fields are assigned directly on target, so the fragment's bound fields must not be private; T
 * may be any BuyVoucherFragment subclass.
 */
public class BuyVoucherFragment$$ViewBinder<T extends BuyVoucherFragment> implements ViewBinder<T> {
  /**
   * One view variable is reused for every lookup. Each lookup uses findRequiredView, so a layout
   * missing any of these ids makes bind throw. The description string only words that error and
   * need not match the field it is assigned to.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_select_amt_item, "field 'mShowSelectAmtItem'");
    // castView narrows the view to the field's declared type, LinearLayout here; a view of another
    // type fails with an exception carrying the description.
    target.showSelectAmtItem = finder.castView(view, R.id.show_select_amt_item, "field 'mShowSelectAmtItem'");
    view = finder.findRequiredView(source, R.id.txt_money_10, "field 'mTxtMoney10' and method 'selectAmtItemClick'");
    target.txtMoney10 = finder.castView(view, R.id.txt_money_10, "field 'mTxtMoney10'");
    // Each amount label gets its own listener instance made from this binder and the target; the
    // six labels from txt_money_10 to txt_money_300 are wired the same way.
    view.setOnClickListener(new BuyVoucherPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_money_20, "field 'mTxtMoney20' and method 'selectAmtItemClick'");
    target.txtMoney20 = finder.castView(view, R.id.txt_money_20, "field 'mTxtMoney20'");
    view.setOnClickListener(new BuyVoucherFourthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_money_30, "field 'mTxtMoney30' and method 'selectAmtItemClick'");
    target.txtMoney30 = finder.castView(view, R.id.txt_money_30, "field 'mTxtMoney30'");
    view.setOnClickListener(new BuyVoucherFifthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_money_50, "field 'mTxtMoney50' and method 'selectAmtItemClick'");
    target.txtMoney50 = finder.castView(view, R.id.txt_money_50, "field 'mTxtMoney50'");
    view.setOnClickListener(new BuyVoucherSixthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_money_100, "field 'mTxtMoney100' and method 'selectAmtItemClick'");
    target.txtMoney100 = finder.castView(view, R.id.txt_money_100, "field 'mTxtMoney100'");
    view.setOnClickListener(new BuyVoucherSeventhClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_money_300, "field 'mTxtMoney300' and method 'selectAmtItemClick'");
    target.txtMoney300 = finder.castView(view, R.id.txt_money_300, "field 'mTxtMoney300'");
    view.setOnClickListener(new BuyVoucherEighthClickListener(this, target));
    // The three pay-type radio buttons follow the same pattern, each with its own listener object.
    view = finder.findRequiredView(source, R.id.pay_type_weixin, "field 'mPayTypeWeixin' and method 'selectPayTypeClick'");
    target.payTypeWeixin = finder.castView(view, R.id.pay_type_weixin, "field 'mPayTypeWeixin'");
    view.setOnClickListener(new BuyVoucherNinthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_type_mobile_integral, "field 'mPayTypeMobileIntegral' and method 'selectPayTypeClick'");
    target.payTypeMobileIntegral = finder.castView(view, R.id.pay_type_mobile_integral, "field 'mPayTypeMobileIntegral'");
    view.setOnClickListener(new BuyVoucherTenthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pay_type_mobile_phone, "field 'mPayTypeMobilePhone' and method 'selectPayTypeClick'");
    target.payTypeMobilePhone = finder.castView(view, R.id.pay_type_mobile_phone, "field 'mPayTypeMobilePhone'");
    view.setOnClickListener(new BuyVoucherEleventhClickListener(this, target));
    // The two discount radio buttons are only stored and get no click listener; the fragment
    // listens to their RadioGroup instead.
    view = finder.findRequiredView(source, R.id.manjian_preferential, "field 'mManjianPreferential'");
    target.manjianPreferential = finder.castView(view, R.id.manjian_preferential, "field 'mManjianPreferential'");
    view = finder.findRequiredView(source, R.id.red_envelope_preferential, "field 'mRedEnvelopePreferential'");
    target.redEnvelopePreferential = finder.castView(view, R.id.red_envelope_preferential, "field 'mRedEnvelopePreferential'");
    // The card-number field is the only view given two listeners: a click listener and an
    // editor-action listener.
    view = finder.findRequiredView(source, R.id.et_card_no, "field 'etCardNo', method 'onClick', and method 'onEditorAction'");
    target.cardNoInput = finder.castView(view, R.id.et_card_no, "field 'etCardNo'");
    // castView has already made this view an EditText, which is a TextView, so the cast used for
    // setOnEditorActionListener holds.
    view.setOnClickListener(new BuyVoucherBackClickListener(this, target));
    ((TextView) view).setOnEditorActionListener(new BuyVoucherEditorActionListener(this, target));
    view = finder.findRequiredView(source, R.id.rechargeAmt, "field 'mRechargeAmt' and method 'showSelectAmtClick'");
    target.rechargeAmt = finder.castView(view, R.id.rechargeAmt, "field 'mRechargeAmt'");
    view.setOnClickListener(new BuyVoucherDetailClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view.setOnClickListener(new BuyVoucherFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_dropDown, "field 'mBtnDropDown' and method 'dropDonwMoreClick'");
    target.btnDropDown = finder.castView(view, R.id.btn_dropDown, "field 'mBtnDropDown'");
    view.setOnClickListener(new BuyVoucherSecondClickListener(this, target));
    // preferentialLayout, rgPreferential and tv_actualPayAmt are field-only bindings with no
    // listeners.
    view = finder.findRequiredView(source, R.id.preferentialLayout, "field 'mPreferentialLayout'");
    target.preferentialLayout = finder.castView(view, R.id.preferentialLayout, "field 'mPreferentialLayout'");
    view = finder.findRequiredView(source, R.id.rgPreferential, "field 'rgPreferential'");
    target.preferentialGroup = finder.castView(view, R.id.rgPreferential, "field 'rgPreferential'");
    view = finder.findRequiredView(source, R.id.tv_actualPayAmt, "field 'tvActualPayAmt'");
    target.actualPayAmt = finder.castView(view, R.id.tv_actualPayAmt, "field 'tvActualPayAmt'");
    // iv_card_card is the one lookup whose view is not stored in a field; only its click listener
    // outlives bind.
    view = finder.findRequiredView(source, R.id.iv_card_card, "method 'onClick'");
    view.setOnClickListener(new BuyVoucherThirdClickListener(this, target));
  }

  /**
   * Nulls the same 19 fields that bind assigned, so the fragment stops referencing the old view
   * tree. The listeners stay on the views themselves, and iv_card_card has no field to clear.
   */
  @Override public void unbind(T target) {
    target.showSelectAmtItem = null;
    target.txtMoney10 = null;
    target.txtMoney20 = null;
    target.txtMoney30 = null;
    target.txtMoney50 = null;
    target.txtMoney100 = null;
    target.txtMoney300 = null;
    target.payTypeWeixin = null;
    target.payTypeMobileIntegral = null;
    target.payTypeMobilePhone = null;
    target.manjianPreferential = null;
    target.redEnvelopePreferential = null;
    target.cardNoInput = null;
    target.rechargeAmt = null;
    target.btnPay = null;
    target.btnDropDown = null;
    target.preferentialLayout = null;
    target.preferentialGroup = null;
    target.actualPayAmt = null;
  }
}
