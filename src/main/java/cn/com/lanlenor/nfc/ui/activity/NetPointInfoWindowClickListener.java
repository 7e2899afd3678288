/*
 * Hides the map's info window when it is tapped; markers and routes are left as they are.
 */
package cn.com.lanlenor.nfc.ui.activity;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;

class NetPointInfoWindowClickListener implements OnInfoWindowClickListener {
  final NetPointActivity activity;

  NetPointInfoWindowClickListener(NetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInfoWindowClick() {
    activity.baiduMap.hideInfoWindow();
  }
}
