/*
 * Runs on the UI thread after a failure: prints the error's message to standard output and closes
 * the progress display.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.lantafen.CardException;

class NfcBusiErrorRunnable implements Runnable {
  final CardException error;
  final NfcBusiCallback callback;

  NfcBusiErrorRunnable(NfcBusiCallback callback, CardException error) {
    this.callback = callback;
    this.error = error;
  }

  @Override
  public void run() {
    System.out.println(error.getMessage());
    callback.activity.dismissProgress();
  }
}
