/*
 * On a dialog click, kills the app's own process when the update type is "1"; any other type,
 * including null, leaves the app running.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ForceUpdateClickListener implements OnClickListener {
  final MainActivity activity;

  ForceUpdateClickListener(MainActivity activity) {
    this.activity = activity;
  }

  // 对话框点击事件
  public void onClick(View v) {
    if ("1".equals(activity.checkUpdateResponse.getUpdateType())) {
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }
}
