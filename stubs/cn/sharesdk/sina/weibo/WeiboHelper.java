// Stand-in for ShareSDK's Weibo helper: the platform whose auth check AuthCheckHandler reports.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

class WeiboHelper {

    final Platform platform;

    WeiboHelper(Platform platform) {
        this.platform = platform;
    }
}
