/*
 * Applies a distance choice from FindNetPointActivity's nearby filter list. A new value updates
 * aroundDistance, leaves only the chosen option checked, shows its name and refreshes the page;
 * picking the current distance changes nothing. In both cases an open filter popup is closed.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.com.lanlenor.nfc.ui.adapter.OnInfoItemSelectedListener;

class NearbyFilterSelectListener implements OnInfoItemSelectedListener {
  private final FindNetPointActivity activity;

  NearbyFilterSelectListener(FindNetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int which) {
    if (!activity.nearbyOptions.get(which).getValue().equals(activity.aroundDistance)) {
      activity.aroundDistance = activity.nearbyOptions.get(which).getValue();

      // Every option is unchecked before the chosen one is checked, so exactly one stays selected.
      for (int i = 0; i < activity.nearbyOptions.size(); i++) {
        activity.nearbyOptions.get(i).setChecked(false);
      }

      activity.nearbyOptions.get(which).setChecked(true);
      activity.nearbyText.setText(activity.nearbyOptions.get(which).getName());
      activity.refreshPage();
    }

    if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
      activity.filterPopup.dismiss();
      // Setting the field to null after dismiss makes later null checks treat the popup as closed.
      activity.filterPopup = null;
    }
  }
}
