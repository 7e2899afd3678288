/*
 * Touch listener that closes the activity's popup, if it is showing, whenever the view it is
 * attached to is touched.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class QueryNetPointTouchDismissListener implements View.OnTouchListener {
  final QueryNetPointActivity activity;

  QueryNetPointTouchDismissListener(QueryNetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (null != activity.popupWindow5 && activity.popupWindow5.isShowing()) {
      activity.popupWindow5.dismiss();
      // Clearing the field means later null checks see no popup until a new one is assigned.
      activity.popupWindow5 = null;
    }
    // Returning false lets the touch continue to the view's normal handling after the popup
    // closes.
    return false;
  }
}
