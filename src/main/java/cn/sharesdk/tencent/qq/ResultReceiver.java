/*
 * Activity that QQ returns to. It finishes immediately and ignores any intent whose scheme does
 * not start with the configured callback scheme. For shareToQQ or shareToQzone actions it parses
 * the data URL into a bundle and reports complete, error or cancel to the static listener with
 * action 9. setCallbackScheme and setCallback must run before the intent arrives, because every
 * field is static.
 */
package cn.sharesdk.tencent.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.utils.R;

import java.util.HashMap;

/**
 * QQ回调到这个类来运行
 */
public class ResultReceiver extends Activity {
	private static String callbackScheme;
	private static Platform platform;
	private static PlatformActionListener listener;

	public static void setCallback(Platform qq, PlatformActionListener l) {
		platform = qq;
		listener = l;
	}

	public static void setCallbackScheme(String scheme) {
		callbackScheme = scheme;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// 获取到回跳的intent，如果数值不对，不是做为QQ回跳，没有必要做第二次处理
			Intent i = getIntent();
			String url = i.getScheme();
			// Finishing first closes the activity whether or not the intent is handled.
			finish();
			if (url == null || !url.startsWith(callbackScheme)) {
				return;
			}

			// 解析数据和动作标识
			url = i.getDataString();
			Bundle b = R.urlToBundle(url);
			// String.valueOf turns a missing key into "null", so an absent result falls through to
			// the cancel branch.
			String result = String.valueOf(b.get("result"));
			String action = String.valueOf(b.get("action"));

			if ("shareToQQ".equals(action)
					|| "shareToQzone".equals(action)) {
				// 分享回调
				if ("complete".equals(result)) {
					if (listener != null) {
						url = String.valueOf(b.get("response"));
						HashMap<String, Object> res = new com.mob.tools.utils.g().a(url);
						listener.onComplete(platform,
								9, res);
					}
				} else if ("error".equals(result)) {
					if (listener != null) {
						listener.onError(platform,
								9, new Throwable(String.valueOf(b
								.get("response"))));
					}
				} else {
					if (listener != null) {
						listener.onCancel(platform,
								9);
					}
				}
			}
			finish();
		} catch (Throwable t) {
			// Any failure while parsing or inside the listener is logged, not rethrown.
			cn.sharesdk.framework.utils.d.a().w(t);
		}
	}
}
