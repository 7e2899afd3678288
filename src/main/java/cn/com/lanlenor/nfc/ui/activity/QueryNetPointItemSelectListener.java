/*
 * Applies a chosen filter option. It closes the popup, marks the tapped item as the only checked
 * one in the list picked by selectedFilter, saves it as the current distance, type or district
 * filter and shows its name, then restarts from page 1 with request code 4.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanlenor.nfc.model.InfoObj;

import java.util.ArrayList;

class QueryNetPointItemSelectListener implements AdapterView.OnItemClickListener {
  final QueryNetPointActivity activity;

  QueryNetPointItemSelectListener(QueryNetPointActivity activity) {
    this.activity = activity;
  }

  /**
   * Clears every flag before setting the chosen one, so exactly one option stays checked; a
   * position outside the list makes get throw.
   */
  private InfoObj selectItem(ArrayList<InfoObj> options, int position) {
    // 设置选中项
    InfoObj info = options.get(position);
    for (int i = 0; i < options.size(); i++) {
      options.get(i).setChecked(false);
    }
    info.setChecked(true);
    return info;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // 关闭PopupWindow
    if (null != activity.popupWindow5) {
      activity.popupWindow5.dismiss();
    }
    // When selectedFilter is outside 1 to 3, no option changes, but the page reset and the request
    // below still run.
    switch (activity.selectedFilter) {
      case 1: // 距离
        activity.aroundInfo = selectItem(activity.distanceOptions, position);
        activity.tvNearby.setText(activity.aroundInfo.getName());
        break;
      case 2: // 分类
        activity.subBsnInfo = selectItem(activity.typeOptions, position);
        activity.tvType.setText(activity.subBsnInfo.getName());
        break;
      case 3: // 地区
        activity.areaInfo = selectItem(activity.districtOptions, position);
        activity.tvDistrict.setText(activity.areaInfo.getName());
        break;
      default:
        break;
    }
    // Resetting currentPage before the request makes the filtered results start from the first
    // page.
    activity.currentPage = 1;
    activity.requestData(4);
  }
}
