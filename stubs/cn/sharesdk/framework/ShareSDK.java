// Stand-in for ShareSDK's entry point: there are no share apps here, so initialising connects to nothing.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }
}
