package cn.com.lanlenor.nfc.ui.activity;

import android.widget.PopupWindow;

import cn.com.lanlenor.nfc.R;

/**
 * Whenever a filter popup closes, both filter arrows return to the down icon, whichever popup was
 * open.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
  private final FindNetPointActivity activity;

  PopupDismissListener(FindNetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.nearbyIcon.setImageResource(R.drawable.ic_list_down);
    activity.districtIcon.setImageResource(R.drawable.ic_list_down);
  }
}
