// Stand-in for Umeng push's settings: no push service here, so nothing is registered, counted or enabled.
package com.umeng.message;

import android.content.Context;

public class MessagePreferences {

    private static final MessagePreferences INSTANCE = new MessagePreferences();

    /**
     * Ignores context, and every getter gives a fixed zero, empty string or false, unlike Umeng's
     * stored settings.
     */
    public static MessagePreferences getInstance(Context context) {
        return INSTANCE;
    }

    public int getSerialNo() {
        return 0;
    }

    public long getAppLaunchAt() {
        return 0L;
    }

    public String getDeviceToken() {
        return "";
    }

    public String getRegistrationId() {
        return "";
    }

    public String getAlias() {
        return "";
    }

    public int getLaunchCount() {
        return 0;
    }

    public int getMaxRetryCount() {
        return 0;
    }

    public int getRetryCount() {
        return 0;
    }

    public int getBatchSize() {
        return 0;
    }

    public boolean isPushEnabled() {
        return false;
    }

    public boolean isNotificationEnabled() {
        return false;
    }

    public String getPushSecret() {
        return "";
    }
}
