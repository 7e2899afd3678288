// Stand-in for ShareSDK's OnekeyShare sheet: show() puts the sheet up (lastShown()); pick(platform) is the user's choice: it runs the customize hook and returns what is shared there.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

    private static OnekeyShare lastShown;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.set("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.set("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.set("url", url);
    }

    public void setImageUrl(String imageUrl) {
        params.set("imageUrl", imageUrl);
    }

    public void setComment(String comment) {
        params.set("comment", comment);
    }

    public void setSite(String site) {
        params.set("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.set("siteUrl", siteUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        lastShown = this;
    }

    /** The sheet last shown, or null. */
    public static OnekeyShare lastShown() {
        return lastShown;
    }

    /** The user picks a platform by name: returns what is shared there. */
    public Platform.ShareParams pick(final String platformName) {
        Platform.ShareParams out = new Platform.ShareParams();
        for (String key : new String[] { "title", "titleUrl", "text", "url", "imageUrl", "comment", "site", "siteUrl" }) {
            out.set(key, params.get(key));
        }
        if (customizeCallback != null) {
            customizeCallback.onShare(new Platform() {
                @Override
                public String getName() {
                    return platformName;
                }
            }, out);
        }
        return out;
    }
}
