/*
 * Writes the fragment's field directly on each broadcast it receives.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the fragment's batteryLevel at the battery charge in percent, from ACTION_BATTERY_CHANGED.
 */
class BatteryReceiver extends BroadcastReceiver {

    final BusinessFragment fragment;

    BatteryReceiver(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // An integer percent, truncated: level 3 of scale 5 gives 60. A missing scale is taken as
        // 100, and a scale of 0 or less leaves the raw level.
        fragment.batteryLevel = scale > 0 ? level * 100 / scale : level;
    }
}
