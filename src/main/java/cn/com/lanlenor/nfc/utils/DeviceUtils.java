package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Facts about the phone and this app that requests carry.
 */
public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The phone model; requests send it as mobileType.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The Android release, such as "9".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBasebandVersion() {
        return Build.getRadioVersion();
    }

    public static String getImei(Context context) {
        return DeviceUtils2.getDeviceId();
    }

    /**
     * The SIM's subscriber id; needs the READ_PHONE_STATE permission.
     */
    public static String getImsi(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    public static int getVersionCode(Context context) {
        return DeviceUtils2.getVersionCode();
    }

    /**
     * This app's version name from its manifest.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
