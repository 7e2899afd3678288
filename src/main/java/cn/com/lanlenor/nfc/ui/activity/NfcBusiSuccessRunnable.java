/*
 * After a device is found, passes it to deviceSelect first and then changes the progress text to
 * the communication message, keeping the progress display open.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.lantafen.RingDevice;

class NfcBusiSuccessRunnable implements Runnable {
  final RingDevice result;
  final NfcBusiCallback callback;

  NfcBusiSuccessRunnable(NfcBusiCallback callback, RingDevice result) {
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void run() {
    callback.activity.deviceSelect(result);
    callback.activity.updateProgressMessage("刷刷手环通信中...");
  }
}
