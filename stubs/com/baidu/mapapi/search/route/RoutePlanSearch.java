// Stand-in for the Baidu route search: a walking route between the two points given, along the meridian then the parallel (no street data here); the result comes to the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

    private static final double EARTH_RADIUS_M = 6371000.0;

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        // The route is made at once on the calling thread from straight stretches, where the Baidu
        // SDK queries its server and answers later.
        final WalkingRouteResult result = walk(option.from, option.to);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    static WalkingRouteResult walk(PlanNode from, PlanNode to) {
        WalkingRouteResult result = new WalkingRouteResult();
        if (from == null || to == null || from.getLocation() == null || to.getLocation() == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        LatLng a = from.getLocation();
        LatLng b = to.getLocation();
        LatLng corner = new LatLng(b.latitude, a.longitude);
        WalkingRouteLine line = new WalkingRouteLine(from, to);
        addStep(line, a, corner, b.latitude >= a.latitude ? "北" : "南");
        addStep(line, corner, b, b.longitude >= a.longitude ? "东" : "西");
        result.lines.add(line);
        return result;
    }

    private static void addStep(WalkingRouteLine line, LatLng from, LatLng to, String direction) {
        int metres = (int) Math.round(distance(from, to));
        if (metres > 0) {
            line.steps.add(new WalkingRouteLine.WalkingStep(from, to, metres, "向" + direction + "步行" + metres + "米"));
        }
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
