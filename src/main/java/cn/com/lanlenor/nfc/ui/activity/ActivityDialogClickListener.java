/*
 * Handles a click on the image popup opened by ActivityImageLoadListener: a logged-in user is
 * moved to bottom tab 1 and the dot is hidden, and anyone else is asked to log in.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanlenor.nfc.service2.AppStore;

class ActivityDialogClickListener implements OnClickListener {
  final ActivityImageLoadListener imageListener;

  ActivityDialogClickListener(ActivityImageLoadListener imageListener) {
    this.imageListener = imageListener;
  }

  public void onClick(View v) {
    if (AppStore.getInstance().isLoggedIn()){
      imageListener.handler.activity.bottomView.setButtomClick(1);
      imageListener.handler.activity.hideDot();
    }
    else{
      imageListener.handler.activity.showMessage(imageListener.handler.activity, "请您登录客户端。");
    }
    // The popup closes on both branches.
    imageListener.handler.activity.popupWindow.dismiss();
  }
}
