/*
 * Shows scan progress with the status value in parentheses and a percent sign; for example, status
 * 40 shows "(40%)".
 */
package cn.com.lanlenor.nfc.ui.activity;

class NfcBusiProgressRunnable implements Runnable {
  final int progress;
  final NfcBusiCallback callback;

  NfcBusiProgressRunnable(NfcBusiCallback callback, int progress) {
    this.callback = callback;
    this.progress = progress;
  }

  @Override
  public void run() {
    callback.activity.updateProgressMessage("正在扫描最近的设备(" + progress + "%)");
  }
}
