/*
 * On click, ends the app's own process when the stored update-check response has update type "1".
 * Any other type leaves the click without effect.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import cn.com.lanlenor.nfc.service2.AppStore;

class AppExitOnUpdateListener implements View.OnClickListener {
  final SettingFragment fragment;

  AppExitOnUpdateListener(SettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if ("1".equals(AppStore.getInstance().getCheckUpdateResponse().getUpdateType())) {
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }
}
