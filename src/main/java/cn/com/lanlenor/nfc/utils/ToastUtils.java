package cn.com.lanlenor.nfc.utils;

import android.content.Context;

/**
 * Shows toasts through a new DialogUtils per call, passing false for a short toast and true for a
 * long one.
 */
public class ToastUtils {

	public static void showToast(Context context, String text) {
		DialogUtils dg = new DialogUtils();
		dg.showToast(context, text, false);
	}

	public static void showLongToast(Context context, String text) {
		DialogUtils dg = new DialogUtils();
		dg.showToast(context, text, true);
	}
}
