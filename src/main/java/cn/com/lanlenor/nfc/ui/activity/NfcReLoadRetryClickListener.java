package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanlenor.nfc.exception.DeviceException;

/**
 * Re-runs the step on the existing connection.
 */
class NfcReLoadRetryClickListener implements OnClickListener {
  final NfcReLoadActivity activity;

  NfcReLoadRetryClickListener(NfcReLoadActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    try {
            // cardHandler must already exist from a card read or a start click.
            activity.cardHandler.connect(3);
    } catch (DeviceException e) {
      // The failure is printed and the user is asked to tap the card again.
      e.printStackTrace();
      activity.connectShuaShuaDevice();
    }
  }
}
