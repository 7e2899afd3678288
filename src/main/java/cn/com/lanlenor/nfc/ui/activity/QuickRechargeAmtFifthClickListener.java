/*
 * Debounced click binding for one recharge amount choice on QuickRechargeSettingActivity. It
 * passes the clicked view to selectAmtItemClick, so the activity tells the amount choices apart by
 * that view.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickRechargeAmtFifthClickListener extends DebouncingOnClickListener {

    final QuickRechargeSettingActivity$$ViewBinder binder;
    final QuickRechargeSettingActivity activity;

    QuickRechargeAmtFifthClickListener(QuickRechargeSettingActivity$$ViewBinder binder , QuickRechargeSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectAmtItemClick(view);
    }
}
