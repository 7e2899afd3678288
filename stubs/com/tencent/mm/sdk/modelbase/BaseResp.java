// Stand-in for the WeChat SDK's answer to a request: the result code the app reads in onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 when the request went through; -2 when the user cancelled it in WeChat. */
    public int errCode;
}
