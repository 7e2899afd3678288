/*
 * Applies a district choice from FindNetPointActivity's filter list. A new value updates areaId,
 * leaves only the chosen option checked, shows its name and refreshes the page; picking the
 * current district changes nothing. In both cases an open filter popup is closed.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.com.lanlenor.nfc.ui.adapter.OnInfoItemSelectedListener;

class DistrictSelectListener implements OnInfoItemSelectedListener {
  private final FindNetPointActivity activity;

  DistrictSelectListener(FindNetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int which) {
    if (!activity.districtOptions.get(which).getValue().equals(activity.areaId)) {
      activity.areaId = activity.districtOptions.get(which).getValue();

      // Every option is unchecked before the chosen one is checked, so exactly one stays selected.
      for (int i = 0; i < activity.districtOptions.size(); i++) {
        activity.districtOptions.get(i).setChecked(false);
      }

      activity.districtOptions.get(which).setChecked(true);
      activity.districtText.setText(activity.districtOptions.get(which).getName());
      activity.refreshPage();
    }

    if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
      activity.filterPopup.dismiss();
      // Setting the field to null after dismiss makes later null checks treat the popup as closed.
      activity.filterPopup = null;
    }
  }
}
