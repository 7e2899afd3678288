// Stand-in for the WeChat SDK's payment request: the fields the server's pay parameters fill.
package com.tencent.mm.sdk.modelpay;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String transaction;
}
