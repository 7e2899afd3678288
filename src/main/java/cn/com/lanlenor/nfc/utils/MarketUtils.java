/*
 * Builds an app-store intent for a package and reports whether any activity can handle a given
 * intent, so callers can check before starting it.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * 跳转应用市场工具
 */
public class MarketUtils {

    public static Intent buildMarketIntent(Context context, String pkgName) {
        StringBuilder builder = new StringBuilder();
        builder.append("market://details?id=");
        builder.append(pkgName);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
    }

    public static boolean isNotResolvable(Context context, Intent intent) {
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 32);
        // True when the query finds no handler or returns null.
        return (activities == null || activities.size() <= 0);
    }

}
