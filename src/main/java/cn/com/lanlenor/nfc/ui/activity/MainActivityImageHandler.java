/*
 * Any message starts loading the activity image URL from appInitResponse through the shared
 * ImageLoader. Because dispatchMessage is overridden, the message's what, callback and any posted
 * Runnable are ignored. Results go to ActivityImageLoadListener.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

class MainActivityImageHandler extends Handler {

  final MainActivity activity;

  MainActivityImageHandler(MainActivity activity) {
    this.activity = activity;
  }

  public void dispatchMessage(Message msg) {
    String url = activity.appInitResponse.getActivityImageUrl();
    activity.appInitResponse.getActivityDetailsUrl();
    ImageLoader.getInstance().loadImage(url, new ActivityImageLoadListener(this));
  }
}
