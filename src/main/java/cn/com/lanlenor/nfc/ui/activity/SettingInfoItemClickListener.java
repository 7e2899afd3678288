package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * Bound to one info item; each click passes its fixed text to downloadUpdate.
 */
class SettingInfoItemClickListener implements View.OnClickListener {

    final SettingInfoActivity activity;
    final String text;

    SettingInfoItemClickListener(SettingInfoActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        activity.downloadUpdate(text);
    }
}
