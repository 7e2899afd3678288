/*
 * Click listener that starts a walking route search between the two plan nodes captured when it
 * was built.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

class QueryMapWalkingRouteClickListener implements View.OnClickListener {
  final PlanNode startNode;
  final PlanNode endNode;
  final QueryMapActivity activity;

  QueryMapWalkingRouteClickListener(QueryMapActivity activity, PlanNode startNode, PlanNode endNode) {
    this.activity = activity;
    this.startNode = startNode;
    this.endNode = endNode;
  }

  @Override
  public void onClick(View view) {
    // Clearing route_map first removes whatever was drawn on it before the new search is sent.
    activity.route_map.clear();
    activity.routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
  }
}
