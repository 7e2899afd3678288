/*
 * Handler that, on any message, shows card-not-found while activity.mProgress is under 50 (say
 * 30), and the NFC error from 50 upward (say 50 or 80).
 */
package cn.com.lanlenor.nfc.ui.activity;

class NfcRechargeProgressHandler extends android.os.Handler {
  final NfcRechargeActivity activity;

  NfcRechargeProgressHandler(NfcRechargeActivity activity) {
    this.activity = activity;
  }

  @Override public void dispatchMessage(android.os.Message msg) {
    if (activity.mProgress < 50) {
      activity.showCardNotFound();
    } else {
      activity.showNfcError();
    }
  }
}
