// Stand-in for MobTools' utilities named R: number parsing and a URL's parameters as a Bundle.
package com.mob.tools.utils;

import android.net.Uri;
import android.os.Bundle;

public final class R {

    private R() {
    }

    public static long parseLong(String text) {
        return Long.parseLong(text.trim());
    }

    /** The query and fragment parameters of url, decoded. */
    public static Bundle urlToBundle(String url) {
        Bundle bundle = new Bundle();
        Uri uri = Uri.parse(url);
        addParams(bundle, uri.getEncodedQuery());
        addParams(bundle, uri.getEncodedFragment());
        return bundle;
    }

    private static void addParams(Bundle bundle, String params) {
        if (params == null) {
            return;
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                bundle.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
    }
}
