package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanlenor.nfc.apdu.BluetoothConnection;

/**
 * Starts a reload over a new Bluetooth connection.
 */
class NfcReLoadStartClickListener implements OnClickListener {
  final NfcReLoadActivity activity;

  NfcReLoadStartClickListener(NfcReLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // busiType and connection are set before startBusiness, replacing any earlier connection.
    activity.busiType = 1;
    activity.connection = new BluetoothConnection(activity.device, activity.deviceListener);
    activity.startBusiness();
  }
}
