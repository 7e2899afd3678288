package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import cn.com.lanlenor.nfc.BmacNfc;

public class DeviceUtils2 {

    /**
     * Looked up once at class load through BmacNfc.getInstance(), so the application instance must
     * exist before this class is first used.
     */
    private static final TelephonyManager telephonyManager = (TelephonyManager) BmacNfc.getInstance().getSystemService(
            Context.TELEPHONY_SERVICE);

    public static int dpToPx(int dp, Context context) {
        // Scales dp by screen density and truncates. Example: 10 dp at density 1.5 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    public static String getDeviceId() {
        // TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission.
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
