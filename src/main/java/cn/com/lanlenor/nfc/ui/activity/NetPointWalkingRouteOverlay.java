/*
 * A walking route overlay whose start and end markers use the app's own icons when the activity's
 * customIcon flag is set.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.com.lanlenor.nfc.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

class NetPointWalkingRouteOverlay extends  WalkingRouteOverlay {
  final NetPointActivity activity;
  public NetPointWalkingRouteOverlay(NetPointActivity activity, BaiduMap baiduMap) {
    super(baiduMap);
    this.activity = activity;
  }
  @Override
  public BitmapDescriptor getStartMarker() {
    // The flag is read on each call, so a change takes effect the next time the overlay asks for
    // its markers.
    if (activity.customIcon) {
      return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
    }
    // Returning null leaves the choice of start icon to the WalkingRouteOverlay base class.
    return null;
  }

  @Override
  public BitmapDescriptor getTerminalMarker() {
    if (activity.customIcon) {
      return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
    }
    // The end marker follows the same rule.
    return null;
  }
}
