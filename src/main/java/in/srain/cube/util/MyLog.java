/*
 * Forwards info, error and warning messages to android.util.Log only while isDebug is true. That
 * flag starts false and has no setter, so every call is dropped.
 */
package in.srain.cube.util;

import android.util.Log;

public class MyLog {

	private static boolean isDebug = false;

	public static void i(String tag, String content) {
		if (isDebug) {
			Log.i(tag, content);
		}
	}

	public static void e(String tag, String content) {
		if (isDebug) {
			Log.e(tag, content);
		}
	}

	public static void w(String tag, String content) {
		if (isDebug) {
			Log.w(tag, content);
		}
	}
}
