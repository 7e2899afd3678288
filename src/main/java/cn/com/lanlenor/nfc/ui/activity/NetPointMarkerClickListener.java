/*
 * Calls showClickPop with the start and end nodes given at construction when the start marker is
 * clicked.
 */
package cn.com.lanlenor.nfc.ui.activity;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.PlanNode;

class NetPointMarkerClickListener implements OnMarkerClickListener {
  final NetPointActivity activity;
  final PlanNode start;
  final PlanNode end;

  NetPointMarkerClickListener(NetPointActivity activity, PlanNode start, PlanNode end) {
    this.activity = activity;
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {

    // This compares identity, so only the exact Marker object held in startMarker matches.
    if (marker == activity.startMarker) {
      activity.showClickPop(marker, start, end);
    }
    // True is returned for every marker, so the map treats all marker clicks as handled, including
    // those that show nothing.
    return true;
  }
}
