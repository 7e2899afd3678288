/*
 * Shows one net point on a map and can draw the walking route to it from the stored location.
 * initViews reads the extras and creates the map and a route search that reports back to this
 * activity. initData places the marker, centres the map on it and hands both route ends to the
 * marker's click listener. showClickPop builds the info window whose button gets the same marker
 * and route ends, and onGetWalkingRouteResult draws the route. onDestroy releases the map view and
 * the search.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.Website;
import cn.com.lanlenor.nfc.service2.AppStore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * One net point (extra "website") on the map. Tapping its marker opens a window with a button for
 * the walking route from the stored location to it. The boolean extra named by extraKeyPrefix
 * draws the route ends with the app's own icons.
 */
public class NetPointActivity extends NfcBaseActivity implements OnGetRoutePlanResultListener {

    /**
     * This is the key under which the boolean extra is read into customIcon; because the field is
     * a non-final static, changing it changes the key for every later screen.
     */
    public static String extraKeyPrefix = "customIcon";

    private MapView mapView;
    BaiduMap baiduMap;
    RoutePlanSearch routePlanSearch;
    Marker startMarker;
    boolean customIcon;
    private Website website;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_net_point);
    }

    @Override
    protected void initTitle() {
        setTitleBar("网点位置");
    }

    @Override
    protected void initViews() {
        website = (Website) getIntent().getSerializableExtra("website");
        customIcon = getIntent().getBooleanExtra(extraKeyPrefix, false);
        mapView = (MapView) findViewById(R.id.netpoint_map);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The search is created here and must be destroyed in onDestroy.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    protected void initData() {
        // Without the extra the map still shows, but with no marker, window or route.
        if (website == null) {
            return;
        }
        // The stored location keeps latitude and longitude as strings; they are parsed here into
        // the route's start point.
        LatLng here = new LatLng(Double.parseDouble(AppStore.getInstance().getLocation().getLatitude()),
                Double.parseDouble(AppStore.getInstance().getLocation().getLongitude()));
        LatLng point = new LatLng(website.getLatitude(), website.getLongitude());
        // zIndex 5 sets the marker's drawing order among the overlays; the marker is kept in
        // startMarker.
        startMarker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_dot)).zIndex(5));
        baiduMap.setOnMarkerClickListener(new NetPointMarkerClickListener(this,
                PlanNode.withLocation(here), PlanNode.withLocation(point)));
        // These are two separate updates: the first centres the map on the net point, the second
        // zooms to level 16.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
    }

    /**
     * The window over the marker: the net point's name and the walking route button.
     */
    void showClickPop(Marker marker, PlanNode start, PlanNode end) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_route_info_navi, null);
        ((TextView) view.findViewById(R.id.infoplace)).setText(website.getWebsiteName());
        view.findViewById(R.id.infoplacebutton).setOnClickListener(
                new WalkingRouteClickListener(this, marker, start, end));
        // The window is placed at the marker's position with a vertical offset of -47 pixels.
        baiduMap.showInfoWindow(new InfoWindow(view, marker.getPosition(), -47));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A null result or any error code only shows the toast, and nothing is drawn.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        NetPointWalkingRouteOverlay overlay = new NetPointWalkingRouteOverlay(this, baiduMap);
        // The overlay replaces NetPointMarkerClickListener, so later marker taps go to the overlay
        // instead.
        baiduMap.setOnMarkerClickListener(overlay);
        // Only the first route line is drawn, even when the search returns several.
        overlay.setData(result.getRouteLines().get(0));
        overlay.addToMap();
        // Zooms the map so the whole route fits on screen.
        overlay.zoomToSpan();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
    }

    @Override
    protected void onDestroy() {
        // The map view and the route search are released before super.onDestroy.
        mapView.onDestroy();
        routePlanSearch.destroy();
        super.onDestroy();
    }
}
