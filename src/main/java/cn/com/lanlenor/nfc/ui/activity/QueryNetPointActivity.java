/*
 * Shows a paged list of service points loaded from a server, with three drop-down filters
 * (distance, business type, district) and a name search field. Each request is known by an integer
 * code: applyStatusBarTint builds code 1 as a fixed first query, code 3 as a filtered query from
 * page 1, and codes 2 and 4 as filtered queries at currentPage. onSuccess stores the code of the
 * answered request in requestType, records paging from the response and calls showWebsites, which
 * uses requestType to rebuild, append to or replace the list. The popup, list and editor listeners
 * are separate classes that each receive this activity when they are created.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.InfoObj;
import cn.com.lanlenor.nfc.model.QueryNetPointRequest;
import cn.com.lanlenor.nfc.model.QueryNetPointResponse;
import cn.com.lanlenor.nfc.model.Website;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.session.SessionManager;
import cn.com.lanlenor.nfc.ui.adapter.WebsiteAdapter;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;
import cn.com.lanlenor.nfc.utils.FormatUtils;

import com.dallanex.adapter.SimpleAdapter;
import com.dallanex.base.ActivityRequest;
import com.dallanex.base.BaseHttpActivity;

import java.util.ArrayList;
import java.util.List;

public class QueryNetPointActivity extends BaseHttpActivity implements OnClickListener {
	/**
	 * Two parallel rows of 35 entries: index i of the label row pairs with index i of the code
	 * row, so both rows must stay the same length and order. Unlike districtOptions, where "全部"
	 * has an empty value, here "全部" maps to "0000".
	 */
	public static String areaOptions[][] = { { "全部", "东城", "西城 ", "朝阳", "海淀", "丰台", "石景山", "通州", "大兴", "房山", "门头沟", "昌平", "顺义", "怀柔", "平谷", "密云", "延庆",
		"1号线", "2号线", "4号线", "5号线", "6号线", "7号线", "8号线", "9号线 ", "10号线", "13号线", "14号线", "15号线", "八通线", "机场线", "亦庄线", "房山线", "昌平线", "大兴线" }, { "0000", "1000",
			"1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "1012", "1013", "1014", "1015", "2001", "2002", "2004", "2005", "2006", "2007", "2008",
			"2009", "2010", "2013", "2014", "2015", "3001", "3002", "3003", "3004", "3005", "3006" } };
	/**
	 * Nine label/code pairs with the same codes, in the same order, as typeOptions without its
	 * leading "全部" entry.
	 */
	public static String bsnTypeOptions[][] = { { "售卡", "人工充值", "自助充值", "刮刮卡充值", "快充券充值", "账户圈存", "消费", "好卡退卡退资（可读）", "坏卡退卡退资（不读）" },
		{ "14", "21", "23", "24", "25", "26", "31", "42", "43" } };

	/**
	 * The page number the next paged request asks for; onSuccess sets it to the server's current
	 * page plus one.
	 */
	int currentPage = 1;
	private String areaId = "";
	private String around = "";
	private String subBsnType = "";

	/**
	 * The code of the last successful response, read by showWebsites to decide how the new rows
	 * are applied to the list.
	 */
	int requestType = 1;

	/**
	 * Records which row opened the popup: 1 distance, 2 type, 3 district, as set in onClick.
	 */
	int selectedFilter = 1;
	PopupWindow popupWindow5;

	@Bind(R.id.tv_nearby) TextView tvNearby;
	@Bind(R.id.iv_nearby) ImageView ivNearby;
	@Bind(R.id.rl_nearby) RelativeLayout rlNearby;
	@Bind(R.id.tv_type) TextView tvType;
	@Bind(R.id.iv_type) ImageView ivType;
	@Bind(R.id.rl_type) RelativeLayout rlType;
	@Bind(R.id.tv_district) TextView tvDistrict;
	@Bind(R.id.iv_district) ImageView ivDistrict;
	@Bind(R.id.rl_district) RelativeLayout rlDistrict;
	@Bind(R.id.ll_option) LinearLayout llOption;
	@Bind(R.id.query_netpoint_lv) PTRListView queryNetPointLv;
	@Bind(R.id.search_netpoint_tv) EditText searchNetpointTv;
	ArrayList<InfoObj> districtOptions;
	ArrayList<InfoObj> distanceOptions;
	ArrayList<InfoObj> typeOptions;
	WebsiteAdapter websiteAdapter;
	private SimpleAdapter<InfoObj> optionAdapter;
	private List<Website> websites;
	private int totalPage;
	/**
	 * When non-null, each of these overrides around, subBsnType or areaId in requests 2, 3 and 4;
	 * request 1 never reads them.
	 */
	InfoObj aroundInfo, subBsnInfo, areaInfo;

	/**
	 * A tap while a popup is showing only dismisses it; otherwise a new popup is built each time
	 * with the given options and shown below the tapped row.
	 */
	private void toggleFilterPopup(View v, ArrayList<InfoObj> options) {
		if (popupWindow5 != null && popupWindow5.isShowing()) {
			popupWindow5.dismiss();
		} else {
			createFilterPopup(options);
			popupWindow5.showAsDropDown(v);
		}
	}

	/**
	 * Example: a response for page 2 of 3 leaves currentPage at 3, and 3 <= 3 gives (true, true).
	 * Page 3 of 3 gives currentPage 4, which is above 3, so (false, false) is used. An empty or
	 * null list always gives (false, false).
	 */
	private void showWebsites(List<Website> websites) {
		if (websites == null || websites.size() == 0) {
			queryNetPointLv.loadMoreCompleteWithState(false, false);
		} else {
			if (currentPage <= totalPage) {
				queryNetPointLv.loadMoreCompleteWithState(true, true);
			} else {
				queryNetPointLv.loadMoreCompleteWithState(false, false);
			}

		}
		// requests 3 and 4 start a new list, request 2 appends the next page
		if (requestType == 4 || requestType == 3) {
			websiteAdapter = new WebsiteAdapter(context, R.layout.website_info_list_item, websites);
			queryNetPointLv.setAdapter(websiteAdapter);
		} else if (requestType == 2) {
			websiteAdapter.addAll(websites);
		} else {
			// The remaining code, 1, keeps the adapter and swaps its contents in place.
			websiteAdapter.replaceAll(websites);
		}
	}

	/**
	 * Builds the three popup option lists. Each list starts with a catch-all entry whose value is
	 * empty, the same value the around, subBsnType and areaId fields start with.
	 */
	private void initOptions() {
		districtOptions = new ArrayList<InfoObj>();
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

		distanceOptions = new ArrayList<InfoObj>();
		distanceOptions.add(new InfoObj("不限", ""));
		// Values are the label's distance in metres, as strings: "1km" maps to "1000".
		distanceOptions.add(new InfoObj("500m", "500"));
		distanceOptions.add(new InfoObj("1km", "1000"));
		distanceOptions.add(new InfoObj("2km", "2000"));
		distanceOptions.add(new InfoObj("5km", "5000"));

		typeOptions = new ArrayList<InfoObj>();
		typeOptions.add(new InfoObj("全部", ""));
		typeOptions.add(new InfoObj("售卡", "14"));
		typeOptions.add(new InfoObj("人工充值", "21"));
		typeOptions.add(new InfoObj("自助充值", "23"));
		typeOptions.add(new InfoObj("刮刮卡充值", "24"));
		typeOptions.add(new InfoObj("快充券充值", "25"));
		typeOptions.add(new InfoObj("账户圈存", "26"));
		typeOptions.add(new InfoObj("消费", "31"));
		typeOptions.add(new InfoObj("好卡退卡退资（可读）", "42"));
		typeOptions.add(new InfoObj("坏卡退卡退资（不读）", "43"));

	}

	@Override
	public void handleError(Exception e, int requestCode) {
		super.handleError(e, requestCode);
		// Only a failed request with code 2 gets this extra step; other failures get only the base
		// handling.
		if (requestCode == 2) {
			queryNetPointLv.triggerLoadMore();
		}

	}

	public void createFilterPopup(ArrayList<InfoObj> options) {
		// A fresh view and popup are made on every opening, and popupWindow5 is replaced each
		// time.
		View searchView = getLayoutInflater().inflate(R.layout.select_option, null, false);

		popupWindow5 = new PopupWindow(searchView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow5.setOnDismissListener(new QueryNetPointDismissListener(this));
		popupWindow5.setOutsideTouchable(true);
		// Android's PopupWindow needs a background drawable for outside touches and the back key
		// to dismiss it, which setOutsideTouchable relies on.
		popupWindow5.setBackgroundDrawable(new BitmapDrawable());
		searchView.setOnTouchListener(
				new QueryNetPointTouchDismissListener(this));
		ListView selectOptionLv = (ListView) searchView.findViewById(R.id.selectOption_lv);
		// The single shared optionAdapter is refilled with this filter's options, so initViews
		// must have created it before any popup opens.
		optionAdapter.replaceAll(options);
		selectOptionLv.setAdapter(optionAdapter);
		selectOptionLv.setOnItemClickListener(new QueryNetPointItemSelectListener(this));
	}
	
	@Override
	protected void initLayout() {
		setContentView(R.layout.query_netpoint__layout);
	}

	@Override
	public void handleModel(IModel model, int requestCode) {

	}
	
	/**
	 * initOptions runs first so that the option lists exist before any row can be tapped. The list
	 * starts with an empty adapter, and requestData(1) starts the first load.
	 */
	@Override
	protected void initViews() {
		initOptions();
		queryNetPointLv.setRefreshEnabled(true);
		queryNetPointLv.setDurationToClose(200);
		queryNetPointLv.setDurationToCloseHeader(500);
		queryNetPointLv.loadMoreComplete();
		queryNetPointLv.loadMoreCompleteWithState(false, true);
		queryNetPointLv.setDivider(R.color.main_deviver_color);

		optionAdapter = new QueryNetPointInfoAdapter(this, context, R.layout.function_items, new ArrayList<InfoObj>());

		queryNetPointLv.setPtrHandler(new QueryNetPointRefreshListener(this));

		queryNetPointLv.setLoadMoreHandler(new QueryNetPointLoadMoreListener(this));

		websiteAdapter = new WebsiteAdapter(context, R.layout.website_info_list_item, new ArrayList<Website>());

		queryNetPointLv.setAdapter(websiteAdapter);
		queryNetPointLv.setOnItemClickListener(new QueryNetPointItemClickListener(this));
		requestData(1);
	}

	@Override
	public void hideProgress(int requestCode) {
		// refreshComplete ends the pull-to-refresh state after each request; the null check covers
		// a call that arrives after unbind.
		super.hideProgress(requestCode);
		if (queryNetPointLv != null) {
			queryNetPointLv.refreshComplete();
		}
	}
	

	@Override
	protected void onSuccess(IModel response, int requestCode) {
		// requestType is set before the response type and its success flag are checked, so a
		// failed or unexpected response still changes it.
		requestType = requestCode;
		if (response instanceof QueryNetPointResponse) {
			QueryNetPointResponse queryResponse = (QueryNetPointResponse) response;
			if (queryResponse.isSuccess()) {
				websites = queryResponse.getWebsiteList();
				// Integer.parseInt throws NumberFormatException if either page string is null or
				// not a whole number. Example: "2" of "5" sets currentPage to 3, the page the next
				// request asks for.
				currentPage = Integer.parseInt(queryResponse.getCurrentPage());
				totalPage = Integer.parseInt(queryResponse.getTotalPage());
				currentPage = currentPage + 1;
				showWebsites(websites);

			} else {
				showErrorDialog(queryResponse.getMemo());
			}
		}
	}

	@Override
	protected ActivityRequest applyStatusBarTint(int requestCode) {
		ActivityRequest request = null;
		QueryNetPointRequest queryRequest;
		switch (requestCode) {
		case 1:
			queryRequest = new QueryNetPointRequest();
			queryRequest.setFunCode("WDCX");
			// subBsnType is sent only when it is not empty. Distance "5000", area "0000" and page
			// 1 are fixed here, so code 1 ignores every filter field.
			if (FormatUtils.isNotEmpty(subBsnType)) {
				queryRequest.setSubBsnType(subBsnType);
			}
			queryRequest.setBsnType("");
			queryRequest.setServiceType("0");
			queryRequest.setAround("5000");
			queryRequest.setAreaId("0000");
			queryRequest.setLatitude(AppStore.getInstance().getLocation().getLatitude());
			queryRequest.setLongitude(AppStore.getInstance().getLocation().getLongitude());

			queryRequest.setCurrentPage("1");
			queryRequest.setPageSize("20");
			// Both branches send the trimmed search text; text made only of spaces becomes "".
			if (searchNetpointTv.getText().toString().trim().length() == 0) {
				queryRequest.setWebsiteName("");
			} else {
				queryRequest.setWebsiteName(searchNetpointTv.getText().toString().trim());
			}

			request = new ActivityRequest(this, queryRequest, QueryNetPointResponse.class);

			break;

		// Codes 2 and 4 ask for page currentPage with the current filters, and neither sends a
		// website name.
		case 2:
		case 4:
			queryRequest = new QueryNetPointRequest();
			queryRequest.setFunCode("WDCX");
			if (aroundInfo != null) {
				queryRequest.setAround(aroundInfo.getValue());
			} else {
				queryRequest.setAround(around);
			}
			if (subBsnInfo != null) {
				queryRequest.setSubBsnType(subBsnInfo.getValue());
			} else {
				queryRequest.setSubBsnType(subBsnType);
			}

			queryRequest.setBsnType("");
			queryRequest.setServiceType("0");
			if (areaInfo != null) {
				queryRequest.setAreaId(areaInfo.getValue());
			} else {
				queryRequest.setAreaId(areaId);
			}


			queryRequest.setLatitude(AppStore.getInstance().getLocation().getLatitude());
			queryRequest.setLongitude(AppStore.getInstance().getLocation().getLongitude());
			queryRequest.setCurrentPage(String.valueOf(currentPage));
			queryRequest.setPageSize("20");
			request = new ActivityRequest(this, queryRequest, QueryNetPointResponse.class);
			break;
		// Same filters as codes 2 and 4, but always page 1, so the list starts over.
		case 3:
			queryRequest = new QueryNetPointRequest();
			queryRequest.setFunCode("WDCX");
			queryRequest.setServiceType("0");
			if (aroundInfo != null) {
				queryRequest.setAround(aroundInfo.getValue());
			} else {
				queryRequest.setAround(around);
			}
			if (subBsnInfo != null) {
				queryRequest.setSubBsnType(subBsnInfo.getValue());
			} else {
				queryRequest.setSubBsnType(subBsnType);
			}


			queryRequest.setBsnType("");

			if (areaInfo != null) {
				queryRequest.setAreaId(areaInfo.getValue());
			} else {
				queryRequest.setAreaId(areaId);
			}


			queryRequest.setLatitude(AppStore.getInstance().getLocation().getLatitude());
			queryRequest.setLongitude(AppStore.getInstance().getLocation().getLongitude());
			queryRequest.setCurrentPage("1");
			queryRequest.setPageSize("20");
			request = new ActivityRequest(this, queryRequest, QueryNetPointResponse.class);
			break;

		}
		return request;
	}


	@Override
	protected void initTitle() {
		// Sets up the title with the map icon action.
		showInfoDialog("网点查询", new QueryNetPointMapAction(this, R.drawable.icon_map_style));
	}

	@Override
	protected View createLoadingView() {
		return null;
	}

	/**
	 * A tap does not search. It installs a new editor-action listener on the field, replacing any
	 * set by an earlier tap.
	 */
	@OnClick(R.id.search_netpoint_tv)
	public void readChanelType() {
		searchNetpointTv.setOnEditorActionListener(new NetPointEditorActionListener(this));

	}

	@OnClick({ R.id.rl_nearby, R.id.rl_type, R.id.rl_district })
	@Override
	public void onClick(View v) {

		// Each case records the filter, shows the up/down icon on its own row and the normal icon
		// on the other two, then toggles the popup with that row's options.
		switch (v.getId()) {
		case R.id.rl_nearby:
			selectedFilter = 1;
			ivNearby.setImageResource(R.drawable.icon_query_up_down);
			ivType.setImageResource(R.drawable.icon_query_down_normal);
			ivDistrict.setImageResource(R.drawable.icon_query_down_normal);
			toggleFilterPopup(v, distanceOptions);
			break;
		case R.id.rl_type:
			selectedFilter = 2;
			ivNearby.setImageResource(R.drawable.icon_query_down_normal);
			ivType.setImageResource(R.drawable.icon_query_up_down);
			ivDistrict.setImageResource(R.drawable.icon_query_down_normal);
			toggleFilterPopup(v, typeOptions);
			break;
		case R.id.rl_district:
			selectedFilter = 3;
			ivNearby.setImageResource(R.drawable.icon_query_down_normal);
			ivType.setImageResource(R.drawable.icon_query_down_normal);
			ivDistrict.setImageResource(R.drawable.icon_query_up_down);
			toggleFilterPopup(v, districtOptions);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The session is refreshed each time the activity comes back to the foreground, not only
		// when it is first created.
		SessionManager.getInstance().refreshSession();

	}
}
