/*
 * Handles a click by calling a fixed number when a SIM is present, and otherwise shows a long
 * toast saying the SIM is missing or unusable.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanlenor.nfc.utils.ToastUtils;

class AboutCallClickListener implements OnClickListener {
  final AboutActivity activity;

  AboutCallClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    // Only SIM_STATE_ABSENT blocks the call; other states, such as locked or unknown, still go on
    // to the call attempt.
    if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
      ToastUtils.showLongToast(activity, "SIM卡未插入或SIM不可用");
    } else {
      // ACTION_CALL dials with no confirmation step and needs the CALL_PHONE permission; without
      // it the dialer opens with the number instead.
      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:55566"));
      try {
        activity.startActivity(intent);
      } catch (SecurityException e) {
        // The fallback reuses the same tel: Uri, so the dial screen shows the identical number.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
      }
    }
  }
}
