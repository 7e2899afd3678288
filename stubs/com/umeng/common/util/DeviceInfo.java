// Stand-in for Umeng's device info: no push service here, so no device token or registration id.
package com.umeng.common.util;

import android.content.Context;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceToken(Context context) {
        return "";
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
