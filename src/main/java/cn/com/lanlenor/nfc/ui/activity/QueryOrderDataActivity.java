/*
 * Shows the user's card orders in a pull-to-refresh list, fetched from the server fifteen at a
 * time, and opens TradeDetailActivity with the fetched detail when an order is picked. Each
 * request carries one of the type codes below. applyStatusBarTint builds the request for a type,
 * and onSuccess routes the response for that same type, so the two switches must stay in step.
 * pageIndex and totalPages are shared by request building and response handling. They return to
 * page one when a detail screen returns RESULT_OK or a QueryListRefreshEvent arrives.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.cmpay.CmPayHandler;
import cn.com.lanlenor.nfc.event.QueryListRefreshEvent;
import cn.com.lanlenor.nfc.model.CardOrderInfo;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.QueryOrderRequest;
import cn.com.lanlenor.nfc.model.QueryOrderResponse;
import cn.com.lanlenor.nfc.model.QuerySingleRechargeTradeRequest;
import cn.com.lanlenor.nfc.model.QuerySingleRechargeTradeResponse;
import cn.com.lanlenor.nfc.model.QuerySingleVoucherTradeRequest;
import cn.com.lanlenor.nfc.model.QuerySingleVoucherTradeResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.CardOrderAdapter;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;
import cn.com.lanlenor.nfc.utils.ToastUtils;

import com.dallanex.base.ActivityRequest;
import com.dallanex.base.BaseHttpActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QueryOrderDataActivity extends BaseHttpActivity implements
		CmPayHandler {

	// 页面标识
	private final int typeFirstPage = 0x01; // 第一次查询
	private final int typeNextPage = 0x02;
	private final int typeRefresh = 0x03;
	private final int typeVoucherDetail = 0x04;
	private final int typeRechargeDetail = 0x05;

	/**
	 * Kept as strings because the request carries them as text; the paging math parses pageSize
	 * back to 15 each time.
	 */
	private final String pageSize = "15"; // 每页显示的条数
	private final String initialOrderStart = "1"; // 默认起始号码1

	@Bind(R.id.lv_show_order_info_app)
	PTRListView orderListView; // 订单记录列表
	/**
	 * One-based index of the page last requested; buildOrderRequest derives the next-page start
	 * offset from it.
	 */
	int pageIndex = 1; // 第几页
	/**
	 * Recomputed only when a response contains orders; otherwise it keeps its previous value,
	 * which is zero before the first such response.
	 */
	protected int totalPages; // 总页数

	private CardOrderAdapter orderAdapter; // 订单数据适配器
	private UserInfo userInfo;
	private List<CardOrderInfo> orderList;
	private CardOrderInfo selectedOrder;
	/**
	 * Set by onOrderSelected, with isOpt defaulting to "1" in initData, and sent with both detail
	 * requests; optState is also forwarded to the detail screen.
	 */
	private String isOpt, optState;
	private int requestCode = 0x01;

	/**
	 * Moves on to the next page before a load-more request.
	 */
	void prepareLoadMore() {
		// Must run before requestData(typeNextPage), since buildOrderRequest reads the incremented
		// value.
		pageIndex++;
	}



	/**
	 * Works out the page count and tells the list whether more pages can be loaded. The page count
	 * is a ceiling division: 31 orders in pages of 15 give 31 % 15 = 1, so 31 / 15 + 1 = 3, while
	 * 30 orders give exactly 2.
	 */
	private void handleOrderResponse(QueryOrderResponse responseBean , int type) {
		if (!isListEmpty(responseBean.getOrderInfoList())) {
			if (Integer.parseInt(responseBean.getTotalNumber())
					%
					Integer.parseInt(pageSize) == 0){
				totalPages = Integer.parseInt(responseBean.getTotalNumber())
						/ Integer.parseInt(pageSize);
			} else{
				totalPages = Integer.parseInt(responseBean.getTotalNumber())
						/ Integer.parseInt(pageSize) + 1;
			}
		}

		switch (type) {
			// A first page or refresh replaces the adapter rows with orderList, which
			// handleQueryResult has just set to this response's orders; loading more stays enabled
			// only while pageIndex is below totalPages.
			case typeFirstPage:
			case typeRefresh:
				if (!isListEmpty(responseBean.getOrderInfoList())) {
					if (pageIndex >= totalPages) {
						orderListView.loadMoreCompleteWithState(false, false);
					} else {
						orderListView.loadMoreCompleteWithState(true, true);
					}
					orderAdapter.setItems(orderList);
				}
				break;
			// An empty next page turns loading more off, and the orders of a non-empty page are
			// appended after the existing rows.
			case typeNextPage:
				if (!isListEmpty(responseBean.getOrderInfoList())
						&& pageIndex < totalPages) {
					orderListView.loadMoreCompleteWithState(true, true);
				} else {
					orderListView.loadMoreCompleteWithState(false, false);
				}
				orderAdapter.addItems(responseBean.getOrderInfoList());
				break;
			default:
				break;
		}
	}

	/**
	 * True for null as well as for a list with no elements.
	 */
	private boolean isListEmpty(List responseBean) {
		return responseBean == null || responseBean.size() == 0;
	}

	/**
	 * Only a successful response opens the detail screen, passing the whole response and optState;
	 * a failed one does nothing here.
	 */
	private void openVoucherDetail(IModel obj) {
		QuerySingleVoucherTradeResponse response = (QuerySingleVoucherTradeResponse) obj;
		if (response.isSuccess()) {
			Bundle b = new Bundle();
			b.putSerializable("response", response);
			b.putString("optState", optState);
			Intent i = new Intent(this, TradeDetailActivity.class);
			i.putExtras(b);
			startActivityForResult(i, requestCode);
		}
	}

	/**
	 * Same hand-off as openVoucherDetail, for the recharge detail response.
	 */
	private void openRechargeDetail(IModel obj) {
		QuerySingleRechargeTradeResponse response = (QuerySingleRechargeTradeResponse) obj;
		if (response.isSuccess()) {
			Bundle b = new Bundle();
			b.putSerializable("response", response);
			b.putString("optState", optState);
			Intent i = new Intent(this, TradeDetailActivity.class);
			i.putExtras(b);
			startActivityForResult(i, requestCode);
		}
	}

	/**
	 * Only successful responses are handled. A null list, or an empty first page, clears the rows
	 * and shows a no-records toast; anything else goes on to the paging logic.
	 */
	private void handleQueryResult(IModel obj, int type) {
		QueryOrderResponse response = (QueryOrderResponse) obj;
		if (response.isSuccess()) {
			orderList = response.getOrderInfoList();
			if (orderList == null
					|| (orderList.size() == 0 && pageIndex == 1)) {
				if (orderList == null) {
					orderList = new ArrayList<CardOrderInfo>();
				}
				// Empties the adapter so rows from an earlier load do not stay on screen.
				orderList.clear();
				orderAdapter.setItems(orderList);
				orderAdapter.notifyDataSetChanged();
				ToastUtils.showLongToast(this, "没有相关记录");
			} else if (this != null && orderListView != null) {
				handleOrderResponse(response, type);
			}
		}
	}

	/**
	 * Builds the order-list query. A first page or refresh starts at order 1. A next page starts
	 * at 15 * (pageIndex - 1) + 1, so page 3 starts at order 31.
	 */
	private ActivityRequest buildOrderRequest(int type) {
		QueryOrderRequest requestBean = new QueryOrderRequest();
		requestBean.setFunCode("YKTDD"); // 交易代码
		if (userInfo != null) {
			requestBean.setMobileNo(userInfo.getMobileNum());
		}
		requestBean.setOrderStart(initialOrderStart); // 起始号码
		requestBean.setNumber(pageSize); // 每页显示的条数
		switch (type) {
			case typeFirstPage:
			case typeRefresh:
				requestBean.setOrderStart(initialOrderStart);
				break;
			case typeNextPage:
				int start = Integer.parseInt(pageSize) * (pageIndex - 1) + 1;
				requestBean.setOrderStart(String.valueOf(start));
				break;
		}
		requestBean.setCalled("SPBMAC");
		return new ActivityRequest(this, requestBean, QueryOrderResponse.class);
	}

	/**
	 * Builds the single recharge trade query from the order stored by onOrderSelected, so
	 * selectedOrder must be set first.
	 */
	private ActivityRequest readChanelType() {
		QuerySingleRechargeTradeRequest requestBean = new QuerySingleRechargeTradeRequest();
		requestBean.setFunCode("DCZCX"); // 交易代码
		requestBean.setCardNo(selectedOrder.getCardNo());
		requestBean.setMobileNo(selectedOrder.getMobileNo());
		requestBean.setMerId(selectedOrder.getMerId());
		requestBean.setTransFlow(selectedOrder.getTransFlow());
		requestBean.setCalled("SPBMAC");
		requestBean.setOrderId(selectedOrder.getOrderId());
		requestBean.setIsOpt(isOpt);
		return new ActivityRequest(this, requestBean,
				QuerySingleRechargeTradeResponse.class);
	}

	/**
	 * Carries the same fields as the recharge query except the order id, with its own function
	 * code, for voucher orders; it also relies on selectedOrder being set.
	 */
	private ActivityRequest buildVoucherRequest() {
		QuerySingleVoucherTradeRequest requestBean = new QuerySingleVoucherTradeRequest();
		requestBean.setFunCode("DKCQCX"); // 交易代码
		requestBean.setCardNo(selectedOrder.getCardNo());
		requestBean.setMobileNo(selectedOrder.getMobileNo());
		requestBean.setMerId(selectedOrder.getMerId());
		requestBean.setTransFlow(selectedOrder.getTransFlow());
		requestBean.setIsOpt(isOpt);
		requestBean.setCalled("SPBMAC");
		return new ActivityRequest(this, requestBean,
				QuerySingleVoucherTradeResponse.class);
	}

	/**
	 * Called by the adapter, which initData registers this activity with. The goods id chooses
	 * between the voucher and recharge detail requests.
	 */
	@Override
	public void onOrderSelected(CardOrderInfo order, String isOpt,
			String optState) {
		this.selectedOrder = order;
		this.isOpt = isOpt;
		this.optState = optState;
		if ("KCQ01".equals(selectedOrder.getGoodsId())) {
			requestData(typeVoucherDetail);
		} else {
			requestData(typeRechargeDetail);
		}
	}

	/**
	 * For a failed next-page load, load-more is triggered on the list again; other types only get
	 * the base error handling.
	 */
	@Override
	public void handleError(final Exception e, int type) {
		dismissProgress();
		super.handleError(e, type);
		if (orderListView != null && type==typeNextPage){
			orderListView.triggerLoadMore();
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.query_order_data);
	}

	/**
	 * Routes each response by the type it was requested with; the two detail types open the detail
	 * screen.
	 */
	@Override
	protected void onSuccess(IModel obj, int type) {
		switch (type) {
			case typeFirstPage:
			case typeNextPage:
			case typeRefresh:
				handleQueryResult(obj, type);
				break;
			case typeVoucherDetail:
				openVoucherDetail(obj);
				break;
			case typeRechargeDetail:
				openRechargeDetail(obj);
				break;
		}
	}

	@Override
	public void handleModel(IModel model, int type) {

	}

	@Override
	protected void initViews() {
		super.initViews();
		// Loading more starts off here; afterwards its state comes from the
		// loadMoreCompleteWithState calls in handleOrderResponse.
		orderListView.setLoadEnabled(false);
		orderListView.setRefreshEnabled(true);
		orderListView.setDurationToClose(200);
		orderListView.setDurationToCloseHeader(500);
		orderListView.setPtrHandler(new OrderDataRefreshHandler(this));
		orderListView.setLoadMoreHandler(new OrderDataLoadMoreListener(this));
		orderListView.setEnabled(true);
	}

	@Override
	protected void initTitle() {
		setTitleBar("订单查询");
	}

	@Override
	protected View createLoadingView() {
		return null;
	}

	@Override
	protected void initData() {
		super.initData();
		isOpt = "1";
		// Lets a QueryListRefreshEvent reload the list from the first page.
		EventBus.getDefault().register(this);

		// 设置adapter 绑定ListView
		orderAdapter = new CardOrderAdapter(QueryOrderDataActivity.this, null);
		orderAdapter.setHandler(QueryOrderDataActivity.this);
		orderListView.setAdapter(orderAdapter);
		orderAdapter.notifyDataSetChanged();

		// Read before the first request because buildOrderRequest takes the mobile number from it;
		// when it is null the query is sent without one.
		userInfo = AppStore.getInstance().getUserInfo();
		requestData(typeFirstPage);
	}

	@Override
	public void hideProgress(int type) {
		// Also ends the pull-to-refresh animation, whatever the request type.
		dismissProgress();
		if (orderListView != null) {
			orderListView.refreshComplete();
		}
	}

	@Override
	protected ActivityRequest applyStatusBarTint(int type) {
		// Maps each type code to its request; an unknown type gives null.
		switch (type) {
			case typeFirstPage:
			case typeNextPage:
			case typeRefresh:
				return buildOrderRequest(type);
			case typeVoucherDetail:
				return buildVoucherRequest();
			case typeRechargeDetail:
				return readChanelType();
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK reloads from page one without checking the request code.
		switch (resultCode) {
		case Activity.RESULT_OK:
			pageIndex = 1;
			requestData(typeFirstPage);
			break;
		default:
			break;
		}
	}

	/**
	 * EventBus delivers this on the main thread; it restarts paging at page one.
	 */
	public void onEventMainThread(QueryListRefreshEvent e) {
		pageIndex = 1;
		requestData(typeFirstPage);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters what initData registered, so the destroyed activity stops receiving refresh
		// events.
		EventBus.getDefault().unregister(this);
	}
}
