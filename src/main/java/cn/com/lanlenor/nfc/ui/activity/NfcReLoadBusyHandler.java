/*
 * Any message shows the processing progress display; the false argument is passed to showProgress
 * unchanged.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.os.Handler;
import android.os.Message;

class NfcReLoadBusyHandler extends Handler {
  final NfcReLoadActivity activity;

  NfcReLoadBusyHandler(NfcReLoadActivity activity) {
    this.activity = activity;
  }

  public void dispatchMessage(Message msg) {
    activity.showProgress("正在处理中，请稍候...", false);
  }
}
