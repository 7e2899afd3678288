// Stand-in for Umeng feedback's layout lookup: the app's layout "umeng_fb_question" (0 when the app has none).
package com.umeng.fb.res;

import android.content.Context;

public final class LayoutResolver {

    private LayoutResolver() {
    }

    public static int getQuestionLayout(Context context) {
        return context.getResources().getIdentifier("umeng_fb_question", "layout", context.getPackageName());
    }
}
