/*
 * Debounced click binding for the confirm action on QuickRechargeSettingActivity. It calls
 * onChoiceMoneyClick without passing the view, and rapid repeat clicks are dropped by the base
 * class.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickRechargeConfirmClickListener extends DebouncingOnClickListener {

    final QuickRechargeSettingActivity$$ViewBinder binder;
    final QuickRechargeSettingActivity activity;

    QuickRechargeConfirmClickListener(QuickRechargeSettingActivity$$ViewBinder binder , QuickRechargeSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onChoiceMoneyClick();
    }
}
