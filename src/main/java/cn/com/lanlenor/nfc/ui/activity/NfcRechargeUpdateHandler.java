/*
 * Handler that shows the activity's NFC error for every dispatched message, whatever its what code
 * or content.
 */
package cn.com.lanlenor.nfc.ui.activity;

class NfcRechargeUpdateHandler extends android.os.Handler {
  final NfcRechargeActivity activity;

  NfcRechargeUpdateHandler(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override public void dispatchMessage(android.os.Message msg) {
    activity.showNfcError();
  }
}
