/*
 * Reacts to the quick recharge switch on QuickRechargeSettingActivity. It shows or hides the
 * detail settings and account message views, and saves the on or off state through the AppStore
 * singleton.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import cn.com.lanlenor.nfc.service2.AppStore;

class QuickRechargeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final QuickRechargeSettingActivity activity;

    QuickRechargeSwitchListener(QuickRechargeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches change the same two views and the saved flag together. GONE also frees the
        // layout space that the hidden views took up.
        if (isChecked) {
            activity.detailSettingLayout.setVisibility(View.VISIBLE);
            activity.accountMessageView.setVisibility(View.VISIBLE);
            AppStore.getInstance().saveQuickPayOpen(true);
        } else {
            activity.detailSettingLayout.setVisibility(View.GONE);
            activity.accountMessageView.setVisibility(View.GONE);
            AppStore.getInstance().saveQuickPayOpen(false);
        }
    }
}
