/*
 * Plain click handler that closes SettingInfoActivity with result code 23 and an empty Intent.
 * setResult comes before finish so the caller receives that code.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

class SettingInfoResultClickListener implements View.OnClickListener {

    final SettingInfoActivity activity;

    SettingInfoResultClickListener(SettingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent mmIntent = new Intent();
        activity.setResult(23, mmIntent);
        activity.finish();
    }
}
