// Stand-in for ShareSDK's QQ session: the open id and access token of the authorised account.
package cn.sharesdk.tencent.qq;

class QQHelper {

    private String openId;
    private String accessToken;

    void setOpenId(String openId) {
        this.openId = openId;
    }

    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
