// Stand-in for the WeChat SDK's callback: the app's entry activity hears WeChat's answer here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
