/*
 * Handles the result of a QQ authorization. On success it stores the token, expiry, open id and
 * payment fields in the platform's db, copies the open id and token into the session, and then
 * calls afterRegister. Errors and cancels go to the platform listener with action 1.
 */
package cn.sharesdk.tencent.qq;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

import com.mob.tools.utils.R;

class QQAuthorizeListener implements AuthorizeListener {
	final QQHelper session;

	final QQ platform;

	QQAuthorizeListener(QQ platform, QQHelper session) {
		this.platform = platform;
		this.session = session;
	}

	@Override
	public void onComplete(Bundle values) {
		String openId = values.getString("open_id");
		String token = values.getString("access_token");
		String expiresInStr = values.getString("expires_in");

		platform.db.putToken(token);
		// The token secret is set to an empty string, so any earlier value is overwritten.
		platform.db.putTokenSecret("");
		// If parsing expires_in throws, the error is only logged and the remaining fields are
		// still stored.
		try {
			platform.db.putExpiresIn(R.parseLong(expiresInStr));
		} catch (Throwable t) {
			cn.sharesdk.framework.utils.d.a().w(t);
		}
		platform.db.putUserId(openId);
		String pf = values.getString("pf");
		String pfKey = values.getString("pfkey");
		String payToken = values.getString("pay_token");
		platform.db.put("pf", pf);
		platform.db.put("pfkey", pfKey);
		platform.db.put("pay_token", payToken);
		session.setOpenId(openId);
		session.setAccessToken(token);
		// Called last, after db and session hold the new values; action 1 matches onError and
		// onCancel.
		platform.afterRegister(1, null);
	}

	@Override
	public void onError(Throwable e) {
		if (platform.listener != null) {
			platform.listener.onError(platform, 1, e);
		}
	}

	@Override
	public void onCancel() {
		if (platform.listener != null) {
			platform.listener.onCancel(platform, 1);
		}
	}

}
