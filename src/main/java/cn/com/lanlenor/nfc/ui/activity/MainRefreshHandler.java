/*
 * Every message runs checkActivityPopup and then checkUpdate, in that order, because the
 * overridden dispatchMessage ignores message content.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.os.Handler;
import android.os.Message;

class MainRefreshHandler extends Handler {
  final MainActivity activity;

  MainRefreshHandler(MainActivity activity) {
    this.activity = activity;
  }

  public void dispatchMessage(Message msg) {
    this.activity.checkActivityPopup();
    activity.checkUpdate();
  }
}
