// Stand-in for the Baidu map SDK's walking route overlay: the route as a polyline with start and end markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        routeLine = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (routeLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(routeLine.getStarting().getLocation());
        for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {
            points.add(step.getExit());
        }
        points.add(routeLine.getTerminal().getLocation());
        options.add(new PolylineOptions().points(points));
        options.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getStartMarker()));
        options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(getTerminalMarker()));
        return options;
    }

    /** Icon of the start marker; null for the default. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; null for the default. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** A tap on one of the route's own markers is taken. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mOverlayList.contains(marker);
    }
}
