/*
 * Relays device-scan events from the card library's Callback to the activity. Each event first
 * runs the base class handler, then updates activity state on the calling thread, and then queues
 * its UI work through runOnUiThread.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.lantafen.Callback;
import cn.lantafen.CardException;
import cn.lantafen.RingDevice;

class NfcBusiCallback extends Callback<RingDevice> {
  final NfcBaseBusiActivity activity;

  NfcBusiCallback(NfcBaseBusiActivity activity) {
    this.activity = activity;
  }

  public void setStatus(int status) {
    super.setStatus(status);
    activity.runOnUiThread(new NfcBusiProgressRunnable(this, status));
  }

  public void onSuccess(RingDevice result) {
    super.onSuccess(result);
    (activity).active = true;
    // The address is recorded before the success runnable is queued, so deviceAddresses already
    // holds it when deviceSelect runs.
    activity.deviceAddresses.add(result.getAddress());
    activity.runOnUiThread(new NfcBusiSuccessRunnable(this, result));
  }

  public void onFailure(CardException error) {
    super.onFailure(error);
    (activity).active = false;
    activity.runOnUiThread(new NfcBusiErrorRunnable(this, error));
  }

}
