/*
 * Connects MobilePayVoucherFragment to its layout. bind looks up each required view in the source
 * by id, casts it to the field's widget type and stores it on the target, and unbind clears the
 * same twelve fields. The code, refresh and next button views also get click listeners built from
 * this binder and the target, and their description strings pair those fields with
 * getAuthCodeClick, reFresh and next. bind must run before the fragment touches any of these
 * fields.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.ui.widget.ClearEditText;

public class MobilePayVoucherFragment$$ViewBinder<T extends MobilePayVoucherFragment>
        implements ButterKnife.ViewBinder<T> {
    public MobilePayVoucherFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvCardNo = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131690062, "field 'mTvCardNo'"), 2131690062, "field 'mTvCardNo'"));
        target.mTvPhoneNo = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131690063, "field 'mTvPhoneNo'"), 2131690063, "field 'mTvPhoneNo'"));
        target.mEtPayAuthCode = ((ClearEditText) finder.castView((View) finder.findRequiredView(source, 2131690071, "field 'mEtPayAuthCode'"), 2131690071, "field 'mEtPayAuthCode'"));
        // The view is kept in a local because it is used twice: it is cast into mBtnGetCode and it
        // is given the click listener. The refresh and next buttons repeat this pattern.
        View getCodeView = (View) finder.findRequiredView(source, 2131690072, "field 'mBtnGetCode' and method 'getAuthCodeClick'");
        target.mBtnGetCode = ((TextView) finder.castView(getCodeView, 2131690072, "field 'mBtnGetCode'"));
        getCodeView.setOnClickListener(new MobilePayVoucherFragmentFirstClickListener(this, target));
        target.mTvChargeAmt = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131690064, "field 'mTvChargeAmt'"), 2131690064, "field 'mTvChargeAmt'"));
        target.mTvChargeIntegral = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131690066, "field 'mTvChargeIntegral'"), 2131690066, "field 'mTvChargeIntegral'"));
        target.mTvPayReal = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131690065, "field 'mTvPayReal'"), 2131690065, "field 'mTvPayReal'"));
        target.mTvUseReal = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131690067, "field 'mTvUseReal'"), 2131690067, "field 'mTvUseReal'"));
        target.mTvUseAmt = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131690068, "field 'mTvUseAmt'"), 2131690068, "field 'mTvUseAmt'"));
        target.mTvText = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131690069, "field 'mTvText'"), 2131690069, "field 'mTvText'"));
        View refreshView = (View) finder.findRequiredView(source, 2131690070, "field 'mBtnRefresh' and method 'reFresh'");
        target.mBtnRefresh = ((TextView) finder.castView(refreshView, 2131690070, "field 'mBtnRefresh'"));
        refreshView.setOnClickListener(new MobilePayVoucherFragmentSecondClickListener(this, target));
        View nextView = (View) finder.findRequiredView(source, 2131690073, "field 'mBtnNext' and method 'next'");
        target.mBtnNext = ((TextView) finder.castView(nextView, 2131690073, "field 'mBtnNext'"));
        nextView.setOnClickListener(new MobilePayVoucherFragmentThirdClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay on the
        // views.
        target.mTvCardNo = null;
        target.mTvPhoneNo = null;
        target.mEtPayAuthCode = null;
        target.mBtnGetCode = null;
        target.mTvChargeAmt = null;
        target.mTvChargeIntegral = null;
        target.mTvPayReal = null;
        target.mTvUseReal = null;
        target.mTvUseAmt = null;
        target.mTvText = null;
        target.mBtnRefresh = null;
        target.mBtnNext = null;
    }
}
