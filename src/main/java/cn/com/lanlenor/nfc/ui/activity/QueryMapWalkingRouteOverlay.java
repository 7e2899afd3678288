/*
 * Walking-route overlay whose start and end markers depend on the activity's customRouteIcon flag.
 */
package cn.com.lanlenor.nfc.ui.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;

class QueryMapWalkingRouteOverlay extends WalkingRouteOverlay {
  final QueryMapActivity activity;

  public QueryMapWalkingRouteOverlay(QueryMapActivity activity, BaiduMap baiduMap) {
    super(baiduMap);
    this.activity = activity;
  }

  @Override
  public BitmapDescriptor getStartMarker() {
    // Each call decodes a new descriptor from a fixed resource id when the flag is true; when it
    // is false the method returns null, and getTerminalMarker below follows the same rule.
    return activity.customRouteIcon ? BitmapDescriptorFactory.fromResource(2130903333)
        : null;
  }

  @Override
  public BitmapDescriptor getTerminalMarker() {
    return activity.customRouteIcon ? BitmapDescriptorFactory.fromResource(2130903196)
        : null;
  }
}
