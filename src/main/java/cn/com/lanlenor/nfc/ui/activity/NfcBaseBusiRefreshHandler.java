/*
 * Any message sent or posted here calls startBusiness, because the overridden dispatchMessage
 * ignores message content and callbacks.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.os.Handler;
import android.os.Message;

class NfcBaseBusiRefreshHandler extends Handler {
  final NfcBaseBusiActivity activity;

  NfcBaseBusiRefreshHandler(NfcBaseBusiActivity activity) {
    this.activity = activity;
  }

  public void dispatchMessage(Message msg) {
    activity.startBusiness();
  }
}
