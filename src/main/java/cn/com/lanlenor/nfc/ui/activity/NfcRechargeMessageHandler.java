/*
 * Handler that sets the activity's progress text to one fixed message for any message; overriding
 * dispatchMessage also bypasses handleMessage and posted runnables.
 */
package cn.com.lanlenor.nfc.ui.activity;

class NfcRechargeMessageHandler extends android.os.Handler {
  final NfcRechargeActivity activity;

  NfcRechargeMessageHandler(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override public void dispatchMessage(android.os.Message msg) {
    activity.updateProgressMessage("穿戴设备通信中...");
  }
}
