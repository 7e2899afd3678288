// Stand-in for ShareSDK's authorisation callback type.
package cn.sharesdk.framework.authorize;

import android.os.Bundle;

public interface AuthorizeListener {

    void onComplete(Bundle values);

    void onError(Throwable e);

    void onCancel();
}
