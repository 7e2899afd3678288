// Replacement for cube-sdk's SharedPreferencesHelper (not in the served cube-sdk): flags in the app's default SharedPreferences.
package in.srain.cube.util;

import android.content.Context;
import android.preference.PreferenceManager;

public final class SharedPreferencesHelper {

    private SharedPreferencesHelper() {
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
