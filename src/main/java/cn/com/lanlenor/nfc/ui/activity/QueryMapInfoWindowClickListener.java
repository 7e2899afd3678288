/*
 * Listener that hides the map's info window when that window is tapped, reaching the activity's
 * map field directly.
 */
package cn.com.lanlenor.nfc.ui.activity;

import com.baidu.mapapi.map.InfoWindow;

class QueryMapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
  final QueryMapActivity activity;

  QueryMapInfoWindowClickListener(QueryMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInfoWindowClick() {
    activity.map.hideInfoWindow();
  }
}
