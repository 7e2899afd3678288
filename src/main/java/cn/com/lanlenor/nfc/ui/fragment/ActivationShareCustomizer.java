/*
 * Adjusts the shared content per platform for the activation success screen. Only for the platform
 * named SinaWeibo is the text replaced, with the response's share content and details URL joined
 * by a space. Every other platform keeps its parameters unchanged.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import cn.com.lanlenor.nfc.model.AppInitResponse;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

class ActivationShareCustomizer implements ShareContentCustomizeCallback {
  final AppInitResponse response;
  final ActivationSuccessFragment fragment;

  ActivationShareCustomizer(ActivationSuccessFragment fragment, AppInitResponse response) {
    this.fragment = fragment;
    this.response = response;
  }

  @Override
  public void onShare(Platform platform, ShareParams paramsToShare) {
    if ("SinaWeibo".equals(platform.getName())) {
      paramsToShare.setText(
          response.getShareContent() + " " + response.getShareDetailsUrl());
    }
  }
}
