// Stand-in for Umeng feedback's id lookup: the app's id "umeng_fb_webview" (0 when the app has none).
package com.umeng.fb.res;

import android.content.Context;

public final class IdResolver {

    private IdResolver() {
    }

    public static int getWebViewId(Context context) {
        return context.getResources().getIdentifier("umeng_fb_webview", "id", context.getPackageName());
    }
}
