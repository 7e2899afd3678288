/*
 * Debounced click binding for one payment type choice on QuickRechargeSettingActivity. The clicked
 * view goes unchanged to selectPayTypeClick, the handler shared by every payment type listener.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickRechargePayTypeClickListener extends DebouncingOnClickListener {

    final QuickRechargeSettingActivity$$ViewBinder binder;
    final QuickRechargeSettingActivity activity;

    QuickRechargePayTypeClickListener(QuickRechargeSettingActivity$$ViewBinder binder , QuickRechargeSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectPayTypeClick(view);
    }
}
