/*
 * On a click, sets the activity to channel type 1 with a newly built BluetoothConnection and then
 * starts the business flow over it.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanlenor.nfc.apdu.BluetoothConnection;

class NfcReLoadStartClickListener implements OnClickListener {
  final NfcReLoadActivity activity;

  NfcReLoadStartClickListener(NfcReLoadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // chanelType and cardHandler are set before startBusiness, replacing any earlier channel.
    activity.chanelType = 1;
    // The activity fills both constructor parameters.
    activity.cardHandler = new BluetoothConnection(activity, activity);
    activity.startBusiness();
  }
}
