/*
 * Closes the activity's filter popup on any touch, if it is showing.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class FindNetPointTouchListener implements OnTouchListener {
  final FindNetPointActivity activity;

  FindNetPointTouchListener(FindNetPointActivity activity) {
    this.activity = activity;
  }

  public boolean onTouch(View v, MotionEvent event) {
    if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
      activity.filterPopup.dismiss();
      // Clearing the field makes later touches skip the dismissal until a new popup is assigned.
      activity.filterPopup = null;
    }
    // Returning false leaves the touch unconsumed, so the view still handles it as usual.
    return false;
  }

}
