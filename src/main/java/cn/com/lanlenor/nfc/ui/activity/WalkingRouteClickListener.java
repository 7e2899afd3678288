/*
 * On a click, removes the given marker, starts a walking route search from start to end, and hides
 * the info window.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

class WalkingRouteClickListener implements OnClickListener {

  final NetPointActivity activity;
  final Marker marker;
  final PlanNode start;
  final PlanNode end;

  WalkingRouteClickListener(NetPointActivity activity, Marker marker, PlanNode start, PlanNode end) {
    this.activity = activity;
    this.marker = marker;
    this.start = start;
    this.end = end;
  }

  @Override
  public void onClick(View arg0) {
    marker.remove();
    // walkingSearch only sends the query, and the route result arrives later through the search
    // object's result listener.
    activity.routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
        .from(start).to(end));
    activity.baiduMap.hideInfoWindow();
  }
}
