/*
 * Kills the app's process on a click only when checkUpdateResponse reports update type "1"; that
 * response must be set before the click.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ForceUpdateClickListener2 implements OnClickListener {
  final MainActivity activity;

  ForceUpdateClickListener2(MainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    if ("1".equals(activity.checkUpdateResponse.getUpdateType())) {
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }
}
