/*
 * Debounced click binding for one recharge amount choice on QuickRechargeSettingActivity. The
 * clicked view goes to selectAmtItemClick, which must work out the chosen amount from the view it
 * receives.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickRechargeAmtFirstClickListener extends DebouncingOnClickListener {

    final QuickRechargeSettingActivity$$ViewBinder binder;
    final QuickRechargeSettingActivity activity;

    QuickRechargeAmtFirstClickListener(QuickRechargeSettingActivity$$ViewBinder binder , QuickRechargeSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectAmtItemClick(view);
    }
}
