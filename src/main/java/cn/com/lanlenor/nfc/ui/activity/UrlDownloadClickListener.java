/*
 * Starts the update download from the URL captured at construction, instead of reading it from
 * checkUpdateResponse at click time.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UrlDownloadClickListener implements OnClickListener {
  final MainActivity activity;
  final String url;

  UrlDownloadClickListener(MainActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  // 点击更新事件
  public void onClick(View v) {
    activity.startUpdateDownload(url);
  }
}
