/*
 * Receives the outcome of the image load started by MainActivityImageHandler. Only a completed
 * load does anything: it sets the init response's show-activity-page value to "2", stores that
 * response in AppStore, and then opens an image popup whose clicks go to
 * ActivityDialogClickListener. Start, failure and cancel are empty, so a failed load shows no
 * popup and leaves the value unchanged.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.DialogUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ActivityImageLoadListener implements ImageLoadingListener {
  final MainActivityImageHandler handler;

  ActivityImageLoadListener(MainActivityImageHandler handler) {
    this.handler = handler;
  }

  public void onLoadingStarted(String imageUri, View view) {

  }

  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    handler.activity.appInitResponse.setIsShowActivityPage("2");
    AppStore.getInstance().setAppInitResponse(handler.activity.appInitResponse);
    handler.activity.popupWindow = new DialogUtils().showImagePopup(handler.activity, loadedImage, new ActivityDialogClickListener(this));
  }

  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

  }

  public void onLoadingCancelled(String imageUri, View view) {

  }
}
