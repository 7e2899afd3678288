/*
 * Loads the native library "tag" when the class is first used. getTag is implemented there, and
 * callback copies the AppStore device id into sTag.
 */
package cn.com.lanlenor.nfc.utils;

import cn.com.lanlenor.nfc.service2.AppStore;

public class Tag {

    private static String sTag;

    static
    {
        System.loadLibrary("tag");
    }
    public static void callback()
    {
        sTag = AppStore.getInstance().getDeviceId();
    }

    public native static String getTag(boolean type);
}
