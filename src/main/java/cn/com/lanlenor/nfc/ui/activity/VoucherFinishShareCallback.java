package cn.com.lanlenor.nfc.ui.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * Share-content callback whose onShare changes nothing, so each platform receives the share
 * parameters exactly as they were built.
 */
class VoucherFinishShareCallback implements ShareContentCustomizeCallback {

    final VoucherFinishActivity activity;

    VoucherFinishShareCallback(VoucherFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
    }
}
