// Stand-in for Umeng feedback's obfuscated push switch (com.umeng.fb.g.b_2): no push service here, so b(enabled) changes nothing.
package com.umeng.fb.g;

import android.content.Context;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public static b_2 a(Context context) {
        return INSTANCE;
    }

    public void b(boolean enabled) {
    }
}
