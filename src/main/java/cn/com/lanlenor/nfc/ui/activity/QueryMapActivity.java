/*
 * Shows a map centered on the stored device location, queries nearby net points with a WDCX
 * request and places one marker per returned website. initViews prepares the map and ends by
 * calling buildWebsiteRequest, which fills the shared request and starts a RequestTask of type 1.
 * sendRequest forwards that type to AppStore, and handleResponse turns a successful reply into
 * markers. Walking route results are drawn as an overlay in onGetWalkingRouteResult. onDestroy
 * sets map to null, which both result handlers check so that late callbacks do nothing.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.session.SessionManager;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.QueryNetPointRequest;
import cn.com.lanlenor.nfc.model.QueryNetPointResponse;
import cn.com.lanlenor.nfc.model.Website;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.gc.materialdesign.views.ButtonRectangle;

import java.util.ArrayList;
import java.util.List;

public class QueryMapActivity extends NfcBaseActivity implements RequestCallback, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.etsearchcontent)
    EditText searchEditText;
    /**
     * Both are assigned from mapView.getMap() in initViews; markers and info windows go through
     * map, while route overlays and route status changes go through route_map.
     */
    BaiduMap route_map, map;
    /**
     * Read only when a walking route search fails, to recenter the map on the destination.
     */
    double destLatitude;
    double destLongitude;
    /**
     * 搜索半径
     */
    String searchRadius = "5000";
    /**
     * Page size for every query, whose current page is always sent as 1. The search radius above
     * is sent as the around value, and addWebsiteMarkers zooms to level 13 only when that radius
     * is empty, so with the default the zoom from initViews stays.
     */
    String pageSize = "30";
    private InfoWindow infoWindow;
    String websiteName;
    /**
     * 网点列表
     */
    List<Website> websites;
    /**
     * 网点标记
     */
    ArrayList<Marker> markers = new ArrayList<>();
    /**
     * One request object is reused across queries; websiteName is only written when it is
     * non-empty, so an earlier name stays on the request.
     */
    private QueryNetPointRequest request = new QueryNetPointRequest();
    /**
     * 银行网点图标
     */
    BitmapDescriptor websiteIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_dot);
    /**
     * This business type pair is sent unless isSearchAll is set, in which case both are sent as
     * empty strings.
     */
    private String bsnType = "";
    private String subBsnType = "25";
    private List<LatLng> points = new ArrayList<>();
    /**
     * 路线规划相关
     */
    RoutePlanSearch routePlanSearch = null;
    private Marker lastMarker;
    int selectedIndex = -1;
    boolean customRouteIcon = false;
    /**
     * The last walking route overlay drawn; changeRouteIcon does nothing while it is null.
     */
    OverlayManager routeOverlay = null;
    /**
     * 当前界面显示的网点名称
     */
    String pointName;
    /**
     * Read from the launching intent's isSearchAll extra, false when absent; buildWebsiteRequest
     * uses it to blank the business types.
     */
    private boolean isSearchAll;

    /**
     * Replaces all overlays with one marker per website; an entry that throws shows a toast and is
     * skipped, and the loop goes on with the rest.
     */
    public void addWebsiteMarkers() {
        points.clear();
        map.clear();
        markers.clear();
        for (int i = 0; i < websites.size(); i++) {
            try {
                Website website = websites.get(i);
                LatLng latLng = new LatLng(website.getLatitude(), website.getLongitude());
                points.add(latLng);
                OverlayOptions atmOption = new MarkerOptions().position(latLng).icon(websiteIcon).zIndex(5);
                lastMarker = (Marker) map.addOverlay(atmOption);
                markers.add(lastMarker);
            } catch (Exception e) {
                ToastUtils.showToast(this, "数据异常，请重试");
                e.printStackTrace();
            }
        }
        map.setOnMarkerClickListener(new QueryMapMarkerClickListener(this));
        if (FormatUtils.isEmpty(searchRadius)) {
            MapStatusUpdate zoomVal = MapStatusUpdateFactory.zoomTo(13);
            map.setMapStatus(zoomVal);
        }
        mapView.refreshDrawableState();
    }

    @Override
    public void hideProgress(int requestType) {
        dismissProgress();
    }

    @Override
    public void showProgress(int requestType) {
        showLoadingDialog("正在处理中,请稍后...");
    }

    @Override
    public void handleError(Exception e, int requestType) {
        ToastUtils.showLongToast(this, "系统忙，请稍后再试");
    }

    @Override
    public void handleResponse(IModel model, int requestType) {
        // map is null after onDestroy, so a reply arriving after the activity is gone is dropped.
        if (map == null) {
            return;
        }
        if (null != model && model instanceof QueryNetPointResponse) {
            QueryNetPointResponse response = (QueryNetPointResponse) model;
            // Success needs both return code 0000 and the WDCX function code that
            // buildWebsiteRequest sets; any other reply shows its memo text.
            if ("0000".equals(response.getRetCode()) && "WDCX".equals(response.getFunCode())) {
                websites = response.getWebsiteList();
                // A success with no list leaves websites null and the previous markers on the map.
                if (null != websites) {
                    addWebsiteMarkers();
                }
            } else {
                ToastUtils.showLongToast(this, response.getMemo());
            }
        }
    }

    @Override
    public void handleModel(IModel model, int requestType) {
    }

    @Override
    public void sendRequest(int requestType) {
        // Only type 1, the net-point query, is sent; its reply class QueryNetPointResponse is what
        // handleResponse checks for.
        switch (requestType) {
            case 1:
                AppStore.getInstance().sendRequestAsync(request, requestType, QueryNetPointResponse.class, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitle() {

        setTitleBar("网点查询");
    }

    @Override
    protected void initLayout() {

        setContentView(R.layout.activity_map_friend);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Read before buildWebsiteRequest runs at the end of this method, since the request's
        // business types depend on it.
        isSearchAll = getIntent().getBooleanExtra("isSearchAll", false);
        mapView = (MapView) findViewById(R.id.mapView);
        map = mapView.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        route_map = mapView.getMap();
        route_map.setOnMapClickListener(QueryMapActivity.this);
        // The stored location is kept as strings; Double.parseDouble throws if either one is null
        // or not a number.
        double fromtolat = Double.parseDouble(AppStore.getInstance().getLocation().getLatitude());
        double fromtolng = Double.parseDouble(AppStore.getInstance().getLocation().getLongitude());
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(fromtolat, fromtolng));
        map.setMapStatus(mapStatusUpdate);
        map.setMyLocationEnabled(true);
        MyLocationData locationData = new MyLocationData.Builder().accuracy(1).direction(100).latitude(fromtolat).longitude(fromtolng).build();
        map.setMyLocationData(locationData);
        mapView.removeViewAt(1);
        mapView.showZoomControls(false);
        MapStatusUpdate zoomval = MapStatusUpdateFactory.zoomTo(16f);
        map.setMapStatus(zoomval);
        websites = new ArrayList<>();
        SessionManager.getInstance().refreshSession();
        // Must come last, because it reads isSearchAll and the location and immediately starts the
        // network request.
        buildWebsiteRequest();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        // Nulling map here makes handleResponse and onGetWalkingRouteResult return early for
        // callbacks that arrive later.
        synchronized (this) {
            markers.clear();
            markers = null;
            map.setMyLocationEnabled(false);
            mapView.onDestroy();
            mapView = null;
            map = null;
            routePlanSearch.destroy();
            super.onDestroy();
        }
    }

    @OnClick(R.id.etsearchcontent)
    public void onSearchClick() {
        // The editor action listener is only installed on click, so editor actions before the
        // first click do not reach it.
        searchEditText.setOnEditorActionListener(new QueryMapSearchEditorActionListener(this));
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (map == null) {
            return;
        }
        // Any failure, including a null result, shows a toast, zooms to 16 and animates to the
        // stored destination coordinates instead of drawing a route.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            MapStatusUpdate destMapStatus = MapStatusUpdateFactory.zoomTo(16f);
            route_map.setMapStatus(destMapStatus);
            LatLng destLatLng = new LatLng(destLatitude, destLongitude);
            MapStatusUpdate destCenter = MapStatusUpdateFactory.newLatLng(destLatLng);
            route_map.animateMapStatus(destCenter);
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first returned route line is drawn, the overlay takes over marker clicks on
            // route_map, and zoomToSpan fits the camera to the route.
            selectedIndex = -1;
            WalkingRouteOverlay overlay = new QueryMapWalkingRouteOverlay(this, route_map);
            route_map.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }

    }

    void showRouteInfoWindow(Marker marker, PlanNode startNode, PlanNode endNode) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_route_info_navi, null);
        TextView routeName = (TextView) inflate.findViewById(R.id.infoplace);
        ButtonRectangle routeButton = (ButtonRectangle) inflate.findViewById(R.id.infoplacebutton);
        //添加查询点击事件
        routeButton.setOnClickListener(new QueryMapWalkingRouteClickListener(this,startNode,endNode));

        // The window is anchored just north-east of the marker, e.g. a marker at 39.9000, 116.4000
        // anchors at 39.9004, 116.40005, with a y offset of -47.
        LatLng ll = new LatLng(marker.getPosition().latitude + 0.0004,
                marker.getPosition().longitude + 0.00005);
        routeName.setText(pointName);
        new QueryMapInfoWindowClickListener(this);
        infoWindow = new InfoWindow(inflate, ll, -47);

        map.showInfoWindow(infoWindow);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    public void changeRouteIcon(View view) {

        if (routeOverlay == null) {
            return;
        }
        // The label names the style a further tap switches to: with the flag false, the label
        // becomes system icons, the toast announces custom icons, and the flag turns true.
        if (customRouteIcon) {
            ((Button) view).setText("自定义起终点图标");
            Toast.makeText(this, "将使用系统起终点图标", Toast.LENGTH_SHORT).show();

        } else {
            ((Button) view).setText("系统起终点图标");
            Toast.makeText(this, "将使用自定义起终点图标", Toast.LENGTH_SHORT).show();

        }
        customRouteIcon = !customRouteIcon;
        routeOverlay.removeFromMap();
        routeOverlay.addToMap();
    }


    /**
     * Closes the window of the last tapped net point before a search replaces the markers.
     */
    final void prepareSearch() {
        map.hideInfoWindow();
    }

    final void buildWebsiteRequest() {
        // Element 0 of the date-time parts becomes the request date and element 1 the request
        // time.
        String dateTime[] = DateHelper.getDateTimeParts();
        request.setFunCode("WDCX");
        request.setReqDate(dateTime[0]);
        request.setReqTime(dateTime[1]);
        if (isSearchAll) {
            request.setBsnType("");
            request.setSubBsnType("");
        } else {
            request.setBsnType(bsnType);
            request.setSubBsnType(subBsnType);
        }
        request.setAround(searchRadius);
        request.setAreaId("0000");
        if (!TextUtils.isEmpty(websiteName)) {
            request.setWebsiteName(websiteName);
        }
        request.setServiceType("0");
        request.setLatitude(AppStore.getInstance().getLocation().getLatitude());
        request.setLongitude(AppStore.getInstance().getLocation().getLongitude());
        // 当前页码
        request.setCurrentPage("1");
        // 每页数据量
        request.setPageSize(pageSize);
        applyStatusBarTint(1);

    }

    /**
     * 向服务器发送查询请求
     */
    private void applyStatusBarTint(int requestType) {
        // Without a network connection only an error dialog is shown and no request task is
        // created.
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestTask requestTask = new RequestTask(requestType);
            requestTask.setCallback(this);
            requestTask.execute();
        } else {
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
        }
    }
}
