// Stand-in for the Baidu map SDK's initialiser: the stand-in map needs no native engine or key, so this does nothing.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
