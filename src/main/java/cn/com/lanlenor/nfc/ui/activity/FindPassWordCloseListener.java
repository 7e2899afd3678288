/*
 * Finishes the owning activity on any click; the clicked view is ignored.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FindPassWordCloseListener implements OnClickListener {
  final FindPassWordActivity activity;

  FindPassWordCloseListener(FindPassWordActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    activity.finish();
  }

}
