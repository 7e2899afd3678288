// Stand-in for Umeng feedback's string lookup: the app's string "umeng_fb_countdown_hint" (0 when the app has none).
package com.umeng.fb.res;

import android.content.Context;

public final class StringResolver {

    private StringResolver() {
    }

    public static int getCountdownHint(Context context) {
        return context.getResources().getIdentifier("umeng_fb_countdown_hint", "string", context.getPackageName());
    }
}
