/*
 * When the popup it is attached to closes, this sets all three header icons, nearby, type and
 * district, to one fixed image resource, so none stays marked.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.widget.PopupWindow;

class QueryNetPointDismissListener implements PopupWindow.OnDismissListener {
  final QueryNetPointActivity activity;

  QueryNetPointDismissListener(QueryNetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.ivNearby.setImageResource(2130903251);
    activity.ivType.setImageResource(2130903251);
    activity.ivDistrict.setImageResource(2130903251);
  }
}
