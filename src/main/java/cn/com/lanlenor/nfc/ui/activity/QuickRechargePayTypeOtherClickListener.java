/*
 * Debounced click binding for one payment type choice on QuickRechargeSettingActivity. It passes
 * the view to selectPayTypeClick, and the base class drops clicks that come too quickly after
 * another.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickRechargePayTypeOtherClickListener extends DebouncingOnClickListener {

    final QuickRechargeSettingActivity$$ViewBinder binder;
    final QuickRechargeSettingActivity activity;

    QuickRechargePayTypeOtherClickListener(QuickRechargeSettingActivity$$ViewBinder binder , QuickRechargeSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectPayTypeClick(view);
    }
}
