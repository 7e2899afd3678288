/*
 * Reports phone facts and this app's version, and converts dp to pixels. Build fields and the
 * PackageManager answer most queries; the device id comes from a TelephonyManager fetched once,
 * while getImsi fetches its own from the caller's context.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import cn.com.lanlenor.nfc.BmacNfc;

/**
 * Facts about the phone and this app that requests carry.
 */
public class DeviceUtils {

    /**
     * Set when the class first loads, from the app-wide BmacNfc instance, so that instance must
     * exist before any method here runs.
     */
    private static final TelephonyManager telephonyManager = (TelephonyManager) BmacNfc.getInstance().getSystemService(
            Context.TELEPHONY_SERVICE);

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

    /**
     * The context is not used; the id comes from the shared telephony service.
     */
    public static String getImei(Context context) {
        return getDeviceId();
    }

    /**
     * The SIM's subscriber id; needs the READ_PHONE_STATE permission.
     */
    public static String getImsi(Context context) {
        // Uses the caller's context rather than the shared field.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    public static int getVersionCode(Context context) {
        // The context is not used; the no-argument version reads the package through BmacNfc.
        return getVersionCode();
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

    public static int dpToPx(int dp, Context context) {
        // Multiplies dp by the display density and truncates, so 15 dp at density 1.5 gives 22.5,
        // returned as 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    public static String getDeviceId() {
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取versionCode
     */
    public static int getVersionCode() {

        PackageManager manager = BmacNfc.getInstance().getPackageManager();

        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(BmacNfc.getInstance().getPackageName(), 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return info.versionCode;
    }
}
