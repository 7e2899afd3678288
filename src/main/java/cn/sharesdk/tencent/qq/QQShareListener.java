/*
 * Relays the outcome of a share call to the QQ platform's listener. It always reports the QQ
 * instance and action 9 rather than the platform and action it was given.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class QQShareListener implements PlatformActionListener {
	final Platform.ShareParams shareParams;

	final QQ platform;

	QQShareListener(QQ qq, Platform.ShareParams params) {
		platform = qq;
		shareParams = params;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Copying into a new map keeps the caller's map unchanged; a null res gives a map holding
		// only ShareParams.
		HashMap<String, Object> result = new HashMap<String, Object>();
		if (res != null) {
			result.putAll(res);
		}
		result.put("ShareParams", shareParams);
		if (this.platform.listener != null) {
			this.platform.listener.onComplete(this.platform, 9, result);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (this.platform.listener != null) {
			this.platform.listener.onError(this.platform, 9, t);
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (this.platform.listener != null) {
			this.platform.listener.onCancel(this.platform, 9);
		}
	}

}
