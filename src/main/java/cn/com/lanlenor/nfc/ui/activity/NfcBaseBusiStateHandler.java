/*
 * Closes the progress display on a message only while the activity's active flag is false, and
 * NfcBusiCallback sets that flag to false after a failure.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.os.Handler;
import android.os.Message;

class NfcBaseBusiStateHandler extends Handler {
  final NfcBaseBusiActivity activity;

  NfcBaseBusiStateHandler(NfcBaseBusiActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message m) {
    if (!(activity).active){
      activity.dismissProgress();
    }
    super.handleMessage(m);
  }
}
