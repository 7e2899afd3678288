/*
 * Handles a tap on a map marker by finding its index in the activity's markers list. It then
 * builds a walking route from the stored current location to the marker's position, saves the
 * destination coordinates and the matching website name on the activity, and shows a route info
 * window there.
 */
package cn.com.lanlenor.nfc.ui.activity;

import cn.com.lanlenor.nfc.model.Website;
import cn.com.lanlenor.nfc.service2.AppStore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;

class QueryMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
  final QueryMapActivity activity;

  QueryMapMarkerClickListener(QueryMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMarkerClick(final Marker marker) {
    // Markers are matched by reference, and the index found is also used for websites, so both
    // lists must stay in the same order.
    for (int i = 0; i < activity.markers.size(); i++) {
      if (activity.markers.get(i) == marker) {
        if (marker == activity.markers.get(i)) {
          // The stored location holds its coordinates as strings, and parseDouble throws if either
          // one is not numeric.
          double startLatitude = Double.parseDouble(AppStore.getInstance().getLocation().getLatitude());
          double startLongtitude = Double.parseDouble(AppStore.getInstance().getLocation().getLongitude());
          PlanNode startNode = PlanNode.withLocation(new LatLng(startLatitude, startLongtitude));
          PlanNode endNode =
              PlanNode.withLocation(new LatLng(marker.getPosition().latitude,
                  marker.getPosition().longitude));
          activity.destLatitude = marker.getPosition().latitude;
          activity.destLongitude = marker.getPosition().longitude;

          final Website website = activity.websites.get(i);
          activity.pointName = website.getWebsiteName();

          // 添加步行路线
          activity.showRouteInfoWindow(marker, startNode, endNode);
        }
        break;
      }
    }
    // Returning true marks the tap as handled, even when the marker is not in the list.
    return true;
  }
}
