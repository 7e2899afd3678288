/*
 * Lists charging-voucher service points near the user or in a chosen Beijing district, loading
 * them a page at a time. Loads start in applyStatusBarTint or loadNextPage, which run a
 * RequestTask with this activity as its callback. sendRequest builds a WDCX QueryNetPointRequest
 * for the request type. handleResponse reads the paging numbers from the reply, and updateList
 * decides whether more pages may load and whether to rebuild, replace or append the list. Two
 * drop-down filters share one InfoAdapter and one PopupWindow field. Picking an option stores
 * aroundDistance or areaId and reloads from page 1, and every step reads or writes the shared
 * currentPage, totalPage and queryType.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.InfoObj;
import cn.com.lanlenor.nfc.model.QueryNetPointRequest;
import cn.com.lanlenor.nfc.model.QueryNetPointResponse;
import cn.com.lanlenor.nfc.model.Website;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.session.SessionManager;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.InfoAdapter;
import cn.com.lanlenor.nfc.ui.adapter.OnInfoItemSelectedListener;
import cn.com.lanlenor.nfc.ui.adapter.WebsiteAdapter;
import cn.com.lanlenor.nfc.ui.widget.LoadListView;
import cn.com.lanlenor.nfc.ui.widget.LoadListener;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.FormatUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找网点（NetPoint）
 */
public class FindNetPointActivity extends NfcBaseActivity implements RequestCallback, LoadListener {

    /**
     * Request type of the query in flight, stored by sendRequest. updateList uses it to decide how
     * results reach the list: 2 builds a new adapter, 1 replaces the items and any other value
     * appends them.
     */
    private int queryType;
    @Bind(R.id.iv_nearby)
    ImageView nearbyIcon;
    @Bind(R.id.iv_district)
    ImageView districtIcon;
    @Bind(R.id.tv_nearby)
    TextView nearbyText;
    @Bind(R.id.tv_district)
    TextView districtText;
    @Bind(R.id.mLvNetPointInfo)
    LoadListView netPointList;
    /**
     * Backs netPointList; updateList replaces this field with a new adapter on type 2 results.
     */
    WebsiteAdapter netPointAdapter;
    private List<Website> websites;
    /**
     * Holds only the most recently created popup, which is what showFilterPopup checks and the
     * filter listeners dismiss.
     */
    PopupWindow filterPopup;
    /**
     * Shared by both filters: showFilterPopup sets its click listener and createFilterPopup swaps
     * in the option list each time a popup opens.
     */
    private InfoAdapter infoAdapter = null;

    ArrayList<InfoObj> nearbyOptions;
    ArrayList<InfoObj> districtOptions;

    //当前页号
    private int currentPage = 1;

    //总页号
    private int totalPage;


    // 查询周边
    String aroundDistance = null;
    // 查询区域
    String areaId = null;

    /**
     * bsnType and subBsnType are sent unchanged on every request type.
     */
    private String bsnType = "";
    private String subBsnType = "25";


    /**
     * 创建过滤窗口，包含所有具体的过滤选项
     *
     * @param options 选项列表
     */
    public void createFilterPopup(ArrayList<InfoObj> options) {
        // A null root leaves sizing to the PopupWindow, which fills the screen with MATCH_PARENT
        // in both directions.
        View filterView = getLayoutInflater().inflate(R.layout.infolist, null, false);
        // The last argument makes the popup focusable, so the back key dismisses it.
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Both tab icons are reset on dismiss, whichever tab opened the popup.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                districtIcon.setImageResource(R.mipmap.travelsafety_bottomtitle_up);
                nearbyIcon.setImageResource(R.mipmap.travelsafety_bottomtitle_up);
            }
        });
        filterPopup.setOutsideTouchable(true);
        // On older platform versions a PopupWindow only closes on outside touches when it has a
        // background, so an empty BitmapDrawable is set.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // Touches handled by the popup's root view, not by an option in the list, close it.
        // Returning false leaves the event unconsumed.
        filterView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    filterPopup.dismiss();
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    filterPopup.dismiss();
                }
                return false;
            }
        });

        ListView infoList = (ListView) filterView.findViewById(R.id.option_list);
        // infoAdapter is created in initData, so popups can only be built after initData has run.
        infoAdapter.setItems(options);
        infoList.setAdapter(infoAdapter);
    }

    // 查找某区域的网点
    @OnClick(R.id.rl_district)
    public void findByDistrict(View view) {
        showFilterPopup(view, districtOptions, districtFilter);
    }

    /**
     * position indexes nearbyOptions, matching the order set in initData. The first entry has an
     * empty value, which clears aroundDistance so no radius is sent; "1km" sets aroundDistance to
     * "1000". areaId is left as it is, so a district choice and a radius apply together.
     */
    private OnInfoItemSelectedListener nearbyFilter = new OnInfoItemSelectedListener() {
        @Override
        public void onItemSelected(int position) {
            InfoObj option = nearbyOptions.get(position);
            nearbyText.setTag(nearbyText.getId());
            nearbyIcon.setImageResource(R.mipmap.travelsafety_bottomtitle_up);
            nearbyText.setText(option.getText());
            String tip;
            queryType = 2;
            if (FormatUtils.isIntegerEmptyOrZero(option.getValue())) {
                aroundDistance = null;
                tip = "不限";
            } else {
                aroundDistance = option.getValue();
                tip = "查询半径为" + option.getText() + "范围以内";
            }
            refreshPage();
            FindNetPointActivity.this.showBarMessage(tip, null);
            filterPopup.dismiss();
        }
    };

    /**
     * Mirrors nearbyFilter for districts: "全部" clears areaId so the query covers all of Beijing,
     * and any other entry sends its value, e.g. "1003" for 海淀区. aroundDistance is kept, so both
     * filters combine.
     */
    private OnInfoItemSelectedListener districtFilter = new OnInfoItemSelectedListener() {
        @Override
        public void onItemSelected(int position) {
            InfoObj option = districtOptions.get(position);
            districtText.setTag(districtText.getId());
            districtIcon.setImageResource(R.mipmap.travelsafety_bottomtitle_up);
            districtText.setText(option.getText());
            String tip;
            queryType = 2;
            if (FormatUtils.isIntegerEmptyOrZero(option.getValue())) {
                areaId = null;
                tip = "查询全北京";
            } else {
                tip = "查询" + option.getText() + "的网点";
                areaId = option.getValue();
            }
            refreshPage();
            FindNetPointActivity.this.showBarMessage(tip, null);
            filterPopup.dismiss();
        }
    };

    @OnClick(R.id.rl_nearby)
    public void findByNearBy(View view) {
        showFilterPopup(view, nearbyOptions, nearbyFilter);
    }

    /**
     * Works as a toggle. While a popup is showing, any tab tap just dismisses it. Otherwise the
     * tapped tab's icon is highlighted, the shared adapter is pointed at the given listener, and a
     * fresh popup is built and dropped below the tapped view.
     */
    protected void showFilterPopup(View tagPopupWindowView, ArrayList<InfoObj> options, OnInfoItemSelectedListener filter) {
        if (null == filterPopup || !filterPopup.isShowing()) {
            if (R.id.rl_district == tagPopupWindowView.getId()) {
                districtIcon.setImageResource(R.mipmap.travelsafety_bottomtitle_up_pre);
            }
            if (R.id.rl_nearby == tagPopupWindowView.getId()) {
                nearbyIcon.setImageResource(R.mipmap.travelsafety_bottomtitle_up_pre);
            }
            infoAdapter.setItemClickListener(filter);
            createFilterPopup(options);
            filterPopup.showAsDropDown(tagPopupWindowView);
        } else {
            filterPopup.dismiss();
        }
    }

    /**
     * Runs a type 2 request from the first page, which replaces the whole adapter with the results.
     */
    final void refreshPage() {
        // Resetting to page 1 makes sendRequest ask for the first page and restarts the load-more
        // count from there.
        currentPage = 1;
        applyStatusBarTint(2);
    }

    @Override
    protected void initTitle() {
        setTitleBar("快充券网点");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_find_net_point);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Starts with no items; createFilterPopup fills it each time a popup opens.
        infoAdapter = new InfoAdapter(this, null);

        // create district filter
        districtOptions = new ArrayList<InfoObj>();
        // An empty value marks the no-filter option that both filter listeners detect.
        districtOptions.add(new InfoObj("全部", ""));
        districtOptions.add(new InfoObj("东城区", "1000"));
        districtOptions.add(new InfoObj("西城区", "1001"));
        districtOptions.add(new InfoObj("朝阳区", "1002"));
        districtOptions.add(new InfoObj("海淀区", "1003"));
        districtOptions.add(new InfoObj("丰台区", "1004"));
        districtOptions.add(new InfoObj("石景山区", "1005"));
        districtOptions.add(new InfoObj("通州区", "1006"));
        districtOptions.add(new InfoObj("大兴区", "1007"));
        districtOptions.add(new InfoObj("房山区", "1008"));
        districtOptions.add(new InfoObj("门头沟区", "1009"));
        districtOptions.add(new InfoObj("昌平区", "1010"));
        districtOptions.add(new InfoObj("顺义区", "1011"));
        districtOptions.add(new InfoObj("怀柔区", "1012"));
        districtOptions.add(new InfoObj("平谷区", "1013"));
        districtOptions.add(new InfoObj("密云区", "1014"));
        districtOptions.add(new InfoObj("延庆区", "1015"));

        // create nearby filter
        nearbyOptions = new ArrayList<InfoObj>();
        nearbyOptions.add(new InfoObj("不限", ""));
        nearbyOptions.add(new InfoObj("500m", "500"));
        nearbyOptions.add(new InfoObj("1km", "1000"));
        nearbyOptions.add(new InfoObj("2km", "2000"));
        nearbyOptions.add(new InfoObj("5km", "5000"));
        // init list view
        netPointAdapter = new WebsiteAdapter(this, R.layout.website, new ArrayList<Website>());
        // Scrolling to the end of the list calls onLoadMore.
        netPointList.setLoadListener(this);
        netPointList.setAdapter(netPointAdapter);
        netPointList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped Website is handed to NetPointInfoActivity under the "website" extra
                // key.
                Website web = (Website) parent.getAdapter().getItem(position);
                Intent intent = new Intent(FindNetPointActivity.this, NetPointInfoActivity.class);
                intent.putExtra("website", web);
                startActivity(intent);
            }
        });

        // refresh request
        applyStatusBarTint(1);
    }

    /**
     * Example: with page 2 of 3 shown, currentPage becomes 3 and a type 0 request appends that
     * page. At page 3 of 3, loading is switched off and the footer is closed.
     */
    @Override
    public void onLoadMore() {
        if (currentPage < totalPage) {
            currentPage++;
            loadNextPage();
        } else {
            netPointList.setEnableLoad(false);
            netPointList.loadComplete();
        }
    }

    /**
     * Further loading stays on only when results came back and this is not the last page. Page 1
     * of 3 enables it, while page 3 of 3 or an empty result disables it. loadComplete always runs
     * before the list content changes.
     */
    private void updateList(List<Website> websites) {
        if (websites == null || websites.size() == 0) {
            netPointList.setEnableLoad(false);
        } else {
            if (currentPage == totalPage) {
                netPointList.setEnableLoad(false);
            } else {
                netPointList.setEnableLoad(true);
            }
        }
        netPointList.loadComplete();
        // 查询并重设网点列表
        if (queryType == 2) {
            netPointAdapter = new WebsiteAdapter(context, R.layout.website, websites);
            netPointList.setAdapter(netPointAdapter);
        } else if (queryType == 1) {
            netPointAdapter.replaceAll(websites);
        } else {
            netPointAdapter.addAll(websites);
        }
    }


    @Override
    public void handleResponse(IModel model, int reqType) {
        // Replies of any other model type are dropped without touching the list.
        if (model == null || !(model instanceof QueryNetPointResponse)) {
            return;
        }
        QueryNetPointResponse response = (QueryNetPointResponse) model;
        // Only a reply with code "0000" for function "WDCX" counts as data; anything else closes
        // the footer and shows the reply's memo.
        if ("0000".equals(response.getRetCode())
                && "WDCX".equals(response.getFunCode())) {
            websites = response.getWebsiteList();
            // The server's paging replaces the local values. Both fields must be integer strings,
            // because parseInt throws on anything else.
            currentPage = Integer.parseInt(response.getCurrentPage());
            totalPage = Integer.parseInt(response.getTotalPage());
            updateList(websites);
        } else {
            netPointList.loadComplete();
            showErrorDialog(response.getMemo());
        }
    }

    @Override
    public void handleError(Exception ex, int reqType) {
        // Type 0 is the load-more request, and onLoadMore had already advanced currentPage.
        // Example: if loading page 3 fails, currentPage returns to 2 so the next scroll asks for
        // page 3 again.
        if (reqType == 0 && currentPage > 1) {
            currentPage--;
        }
        netPointList.loadComplete();
        showErrorDialog("网络异常，请稍后再试。");
    }

    @Override
    public void handleModel(IModel model, int reqType) {
        handleSessionTimeout(model);
    }

    /**
     * Records the type for updateList, then builds the query. Types 0 and 2 add areaId and the
     * radius only when set. Type 1 always sends the fixed area and radius. Every type sends the
     * location held by AppStore, the current page and a page size of 20.
     */
    @Override
    public void sendRequest(int queryType) {
        QueryNetPointRequest request = new QueryNetPointRequest();
        // Element 0 becomes the request date and element 1 the request time.
        String reqDate[] = DateHelper.getDateTimeParts();
        this.queryType = queryType;
        switch (queryType) {
            case 0:
            case 2:
                request.setFunCode("WDCX");
                request.setReqDate(reqDate[0]);
                request.setReqTime(reqDate[1]);
                if (FormatUtils.isNotEmpty(areaId)) {
                    request.setAreaId(areaId);
                }
                request.setBsnType(bsnType);
                request.setSubBsnType(subBsnType);
                if (FormatUtils.isNotEmpty(aroundDistance)) {
                    request.setAround(aroundDistance);
                }
                request.setServiceType("0");
                request.setLatitude(AppStore.getInstance().getLocation().getLatitude());
                request.setLongitude(AppStore.getInstance().getLocation().getLongitude());
                request.setCurrentPage(String.valueOf(currentPage));
                request.setPageSize("20");
                AppStore.getInstance().sendRequestAsync(request, queryType,
                        QueryNetPointResponse.class, this);
                break;
            case 1:
                request.setFunCode("WDCX");
                request.setReqDate(reqDate[0]);
                request.setReqTime(reqDate[1]);
                request.setAreaId("0000");
                request.setBsnType(bsnType);
                request.setSubBsnType(subBsnType);
                request.setAround("3000");
                request.setServiceType("0");
                request.setLatitude(AppStore.getInstance().getLocation().getLatitude());
                request.setLongitude(AppStore.getInstance().getLocation().getLongitude());
                request.setCurrentPage(String.valueOf(currentPage));
                request.setPageSize("20");
                AppStore.getInstance().sendRequestAsync(request, queryType,
                        QueryNetPointResponse.class, this);
                break;
            // Any other type sends nothing, so no response callback follows.
            default:
                // do nothing;
        }
    }

    @Override
    public void showProgress(int reqType) {
        showLoadingDialog("正在处理中,请稍后...");
    }

    @Override
    public void hideProgress(int reqType) {
        dismissProgress();
    }

    /**
     * When offline, the page number advanced by onLoadMore is rolled back and the footer is closed
     * before the error appears. Otherwise a type 0 task is run.
     */
    private void loadNextPage() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            currentPage--;
            netPointList.loadComplete();
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
        } else {
            RequestTask task = new RequestTask(0);
            task.setCallback(this);
            task.execute();
        }
    }

    /**
     * When offline it only shows the error. currentPage is not rolled back here, since refreshPage
     * has already set it to 1.
     */
    private void applyStatusBarTint(int reqType) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("网络无法连接，请检查你的手机是否联网！");
        } else {
            RequestTask task = new RequestTask(reqType);
            task.setCallback(this);
            task.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // session checking
        SessionManager.getInstance().refreshSession();
    }
}
