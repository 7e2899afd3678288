package cn.com.lanlenor.nfc.ui.activity;

import android.os.Process;
import android.view.View;

import cn.com.lanlenor.nfc.service2.AppStore;

/**
 * Ends the app on click when the stored update check reports update type "1". Any other type,
 * including a null one, leaves the click without effect.
 */
class SettingInfoUpdateClickListener implements View.OnClickListener {

    final SettingInfoActivity activity;

    SettingInfoUpdateClickListener(SettingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(AppStore.getInstance().getCheckUpdateResponse().getUpdateType())) {
            //强制升级直接退出
            Process.killProcess(Process.myPid());
        }
    }
}
