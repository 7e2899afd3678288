/*
 * Plain click handler with no debouncing. Each click makes SettingBonusPointCardActivity finish
 * through its finishWithResult method.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

class BonusPointCardClickListener implements View.OnClickListener {

    final SettingBonusPointCardActivity activity;

    BonusPointCardClickListener(SettingBonusPointCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
