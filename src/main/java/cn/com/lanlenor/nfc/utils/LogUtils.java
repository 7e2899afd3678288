/*
 * Debug, info and error logging calls; every body is empty, so nothing is output.
 */
package cn.com.lanlenor.nfc.utils;

public class LogUtils {

	public static void logDebug(String TAG, String msg) {

	}

	public static void logInfo(String TAG, String msg) {

	}

	public static void logError(String TAG, String msg) {

	}

}
