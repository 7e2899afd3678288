/*
 * Starts the update download on a click, reading the URL from checkUpdateResponse at click time,
 * so that response must already be set.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DownloadClickListener implements OnClickListener {
  final MainActivity activity;

  DownloadClickListener(MainActivity activity) {
    this.activity = activity;
  }

  // 点击更新事件
  public void onClick(View v) {
    activity.startUpdateDownload(activity.checkUpdateResponse.getDownLoadUrl());
  }
}
