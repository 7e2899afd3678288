/*
 * Shows whether the current device model is supported, lets the user search a paged list of
 * supported models, and lets the user upload the device's details. Requests start in
 * applyStatusBarTint, which runs a RequestTask for a request code. sendRequest builds a
 * SupportModelsRequest for that code and sends it through AppStore with this activity as callback.
 * handleResponse branches on the response's send flag: "1" updates the device status views, "2"
 * feeds a page into the list, and "0" confirms an upload. The paging fields pageIndex, totalPages
 * and orderStart are shared by sendRequest, handleResponse and showModels.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.InfoObj;
import cn.com.lanlenor.nfc.model.SupportModels;
import cn.com.lanlenor.nfc.model.SupportModelsRequest;
import cn.com.lanlenor.nfc.model.SupportModelsResponse;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.SupportModelAdapter;
import cn.com.lanlenor.nfc.ui.widget.PTRListView;
import cn.com.lanlenor.nfc.ui.widget.TitleBar;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DeviceUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.NfcHelper;

import com.gc.materialdesign.views.ButtonRectangle;

import java.util.ArrayList;
import java.util.List;

public class SupportModelsActivity extends NfcBaseActivity implements RequestCallback {

	@Bind(R.id.titleBar)
	TitleBar titleBar;

	@Bind(R.id.supportmodels_mobilemode_tv)
	TextView mobileModeTv;

	@Bind(R.id.supportmodels_mobiletype_tv)
	TextView mobileTypeTv;

	@Bind(R.id.search_iv)
	ImageView searchIv;

	@Bind(R.id.search_netpoint_tv)
	EditText searchNetPoint;

	@Bind(R.id.query_netpoint_lv)
	PTRListView queryNetPointList;

	@Bind(R.id.ll_test)
	LinearLayout testLayout;

	@Bind(R.id.supportmodels_mobilemode_iv)
	ImageView mobileModeIv;

	@Bind(R.id.supportmodels_upmobile_tv)
	ButtonRectangle upMobileButton;

	@Bind(R.id.supportmodels_upmobile_success_tv)
	TextView upMobileSuccessTv;

	private com.dallanex.adapter.SimpleAdapter<InfoObj> infoAdapter;

	private int loadState;

	/**
	 * Request codes passed to RequestTask and switched on in sendRequest. handleResponse keeps the
	 * code it receives in requestType, so showModels can tell a new list from an appended page.
	 */
	public final int initialRequestCode = 1;
	public final int searchRequestCode = 2;
	private final int loadMoreRequestCode = 3;
	private final int resetSearchRequestCode = 4;
	private final int upMobileRequestCode = 5;

	/**
	 * Starts as the initial code, and handleResponse overwrites it with each response's code
	 * before showModels reads it.
	 */
	private int requestType = 1;

	/**
	 * Brand filter for load-more. Search and reset copy the trimmed field text here, so later
	 * pages continue the last query even after the field is edited.
	 */
	private String searchKeyword;

	/**
	 * First row index for the next load-more request: 1 plus the rows of the pages since the last
	 * search or reset.
	 */
	private int orderStart;

	/**
	 * Counts page responses; showModels turns load-more off once this exceeds totalPages. A search
	 * or reset sets it back to 1.
	 */
	int pageIndex = 1;

	/**
	 * Page count taken from the latest paged response and compared against pageIndex in
	 * showModels.
	 */
	private int totalPages;
	private SupportModelAdapter adapter;

	private List<SupportModels> mobileModels;
	@Override
	protected void initData() {
		super.initData();
		loadState = 1;

		// The first request checks the current device with send flag 1, and handleResponse then
		// fills in the status views.
		applyStatusBarTint(initialRequestCode);

	}

	private void showModels(List<SupportModels> mobileModels) {
		// A null or empty page, or a page counter past totalPages, turns load-more off. With
		// totalPages 3, the counter reads 2, 3 and 4 after the first three page responses, so
		// load-more stays on after pages one and two and goes off after page three.
		if(mobileModels != null && mobileModels.size() != 0){
			if (pageIndex > totalPages) {
				queryNetPointList.loadMoreCompleteWithState(false, false);
			} else {
				queryNetPointList.loadMoreCompleteWithState(true, true);
			}
		} else {
			queryNetPointList.loadMoreCompleteWithState(false, false);
		}
		// Search and reset results build a new adapter from the page. Load-more appends to the
		// adapter made by an earlier search or reset. Any other code replaces the adapter's
		// contents.
		if(requestType == searchRequestCode || requestType == resetSearchRequestCode) {
			adapter = new SupportModelAdapter(this, R.layout.support_models_item1, mobileModels);
			queryNetPointList.setAdapter(adapter);
		} else if (requestType == loadMoreRequestCode) {
			adapter.addAll(mobileModels);
		} else {
			adapter.replaceAll(mobileModels);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Shows the device model at once; the support status text is set later by the initial
		// response.
		mobileTypeTv.setText(DeviceUtils.getModel());
		queryNetPointList.setLoadEnabled(true);
		queryNetPointList.setDurationToClose(200);
		queryNetPointList.setDurationToCloseHeader(500);
		queryNetPointList.loadMoreComplete();
		// Load-more starts in the (false, true) state, and showModels switches it with each page
		// response.
		queryNetPointList.loadMoreCompleteWithState(false, true);
		queryNetPointList.setDivider(R.color.radio_button_press_bg);
		infoAdapter =  new SupportModelsAdapter(this, context, R.layout.info_item, new ArrayList<InfoObj>());
		// Pull-to-refresh, load-more and the search field's keyboard action are each handled by a
		// separate listener class that receives this activity.
		queryNetPointList.setPtrHandler(new SupportModelsRefreshHandler(this));
		queryNetPointList.setLoadMoreHandler(new SupportModelsLoadMoreListener(this));
		searchNetPoint.setOnEditorActionListener(new SupportModelsEditorActionListener(this));
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		setTitleBar("支持机型");
	}

	@OnClick(R.id.search_netpoint_tv)
	public void initSearchListener() {
		// The editor-action listener is also installed in initViews, so one exists before the
		// first tap. Each tap installs a new one.
		searchNetPoint.setOnEditorActionListener(new SupportModelsEditorActionListener(this));
	}

	/**
	 * Sends the device's brand, model, system version and baseband version with send flag 0. A
	 * success response hides this button and records the upload.
	 */
	@OnClick(R.id.supportmodels_upmobile_tv)
	public void upMobile() {
		applyStatusBarTint(upMobileRequestCode);
	}

	@Override
	public void sendRequest(int requestCode) {

		SupportModelsRequest request;
		UserInfo info;
		// Every case builds a fresh SupportModelsRequest with function code JXBMD, the current
		// date and time, and the session and customer ids from AppStore. It then sends the request
		// with this activity as callback. The cases differ only in send flag and in the query
		// fields.
		switch (requestCode) {
			case initialRequestCode:
				info = new UserInfo();
				info = AppStore.getInstance().getUserInfo();
				String[] dateTimeInitial = DateHelper.getDateTimeParts();
				request = new SupportModelsRequest();
				request.setFunCode("JXBMD");
				request.setReqDate(dateTimeInitial[0]);
				request.setReqTime(dateTimeInitial[1]);
				request.setBrand(DeviceUtils.getBrand());
				request.setMobileType(DeviceUtils.getModel());
				request.setSystemVer(DeviceUtils.getSystemVersion());
				request.setBasebandVer(DeviceUtils.getBasebandVersion());
				request.setSessionId(info.getSessionId());
				request.setCustomerId(info.getCustomerId());
				request.setSendFlag("1");
				request.setDealType("0");
				request.setClientVer(String.valueOf(DeviceUtils.getVersionCode(this)));
				AppStore.getInstance().sendRequestAsync(request, requestCode, SupportModelsResponse.class, this);
				break;
			case searchRequestCode:
				info = new UserInfo();
				info = AppStore.getInstance().getUserInfo();
				String[] dateTimesearch = DateHelper.getDateTimeParts();
				request = new SupportModelsRequest();
				request.setFunCode("JXBMD");
				request.setReqDate(dateTimesearch[0]);
				request.setReqTime(dateTimesearch[1]);
				// The search text is read and trimmed twice, once for the request and once for
				// searchKeyword, so load-more repeats exactly this filter.
				request.setBrand(searchNetPoint.getText().toString().trim());
				searchKeyword=searchNetPoint.getText().toString().trim();
				request.setSystemVer(DeviceUtils.getSystemVersion());
				request.setSessionId(info.getSessionId());
				request.setCustomerId(info.getCustomerId());
				request.setSendFlag("2");
				request.setOrderStart("1");
				request.setNumber("10");
				request.setDealType("0");
				request.setClientVer(String.valueOf(DeviceUtils.getVersionCode(this)));
				AppStore.getInstance().sendRequestAsync(request, requestCode, SupportModelsResponse.class, this);
				break;
			case loadMoreRequestCode:
				info = new UserInfo();
				info = AppStore.getInstance().getUserInfo();
				String[] dateTimeLoadMore = DateHelper.getDateTimeParts();
				request = new SupportModelsRequest();
				request.setFunCode("JXBMD");
				request.setReqDate(dateTimeLoadMore[0]);
				request.setReqTime(dateTimeLoadMore[1]);
				// Uses the stored keyword rather than the field text, and takes orderStart from
				// earlier responses, so it asks for the ten rows after those already shown.
				request.setBrand(searchKeyword);
				request.setSystemVer(DeviceUtils.getSystemVersion());
				request.setSessionId(info.getSessionId());
				request.setCustomerId(info.getCustomerId());
				request.setSendFlag("2");
				request.setOrderStart(String.valueOf(orderStart));
				request.setNumber("10");
				request.setDealType("0");
				request.setClientVer(String.valueOf(DeviceUtils.getVersionCode(this)));
				AppStore.getInstance().sendRequestAsync(request, requestCode, SupportModelsResponse.class, this);
				break;
			case resetSearchRequestCode:
				info= new UserInfo();
				info= AppStore.getInstance().getUserInfo();
				String[] dateTimeSearch = DateHelper.getDateTimeParts();
				request = new SupportModelsRequest();
				request.setFunCode("JXBMD");
				request.setReqDate(dateTimeSearch[0]);
				request.setReqTime(dateTimeSearch[1]);
				// Reset reads the current field text and, like search, keeps it as searchKeyword.
				request.setBrand(searchNetPoint.getText().toString().trim());
				searchKeyword=searchNetPoint.getText().toString().trim();
				request.setSystemVer(DeviceUtils.getSystemVersion());
				request.setSessionId(info.getSessionId());
				request.setCustomerId(info.getCustomerId());
				request.setSendFlag("2");
				request.setOrderStart("1");
				request.setNumber("10");
				request.setDealType("0");
				request.setClientVer(String.valueOf(DeviceUtils.getVersionCode(this)));
				AppStore.getInstance().sendRequestAsync(request, requestCode, SupportModelsResponse.class, this);
				// Of the paged requests, only reset sets pageIndex back to 1; search and load-more
				// leave it counting.
				pageIndex = 1;
				break;
			case upMobileRequestCode:
				info= new UserInfo();
				info= AppStore.getInstance().getUserInfo();
				String[] dateTimeUpMobile = DateHelper.getDateTimeParts();
				request = new SupportModelsRequest();
				request.setFunCode("JXBMD");
				request.setReqDate(dateTimeUpMobile[0]);
				request.setReqTime(dateTimeUpMobile[1]);
				request.setBrand(DeviceUtils.getBrand());
				request.setMobileType(DeviceUtils.getModel());
				request.setSystemVer(DeviceUtils.getSystemVersion());
				request.setBasebandVer(DeviceUtils.getBasebandVersion());
				request.setSessionId(info.getSessionId());
				request.setCustomerId(info.getCustomerId());
				request.setSendFlag("0");
				request.setDealType("0");
				request.setClientVer(String.valueOf(DeviceUtils.getVersionCode(this)));
				AppStore.getInstance().sendRequestAsync(request, requestCode, SupportModelsResponse.class, this);
				break;
	   }
	}

	@Override
	public void hideProgress(int requestType) {
		// Closes the loading dialog and ends a pull-to-refresh; the null check covers calls made
		// while the list view is not bound.
		dismissProgress();
		if (queryNetPointList != null) {
			queryNetPointList.refreshComplete();
		}

	}

	@Override
	public void showProgress(int requestCode) {
		showLoadingDialog("正在处理中，请稍等...");
	}

	@Override
	public void handleModel(IModel model, int requestType) {
		handleSessionTimeout(model);

	}

	@Override
	public void handleResponse(IModel model, int requestType) {
		// The code is stored before any check, so even a failed or unrecognised response changes
		// which branch the next showModels takes.
		this.requestType = requestType;
		if (model != null && model instanceof SupportModelsResponse) {
			SupportModelsResponse response = (SupportModelsResponse) model;
			// Success means function code JXBMD with return code 0000. Inside it, the branch is
			// chosen by the response's send flag, not by the request code.
			if("JXBMD".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
				if( "1".equals(response.getSendFlag())) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.supportmodels_mobilemode_modeswitch);
					mobileModeIv.setBackground(drawable);
					mobileModeTv.setTextColor(Color.parseColor("#018dee"));
					mobileModeTv.setText("完美运行!");
					mobileTypeTv.setTextColor(Color.parseColor("#293243"));
				}
				if ("2".equals(response.getSendFlag())) {
					mobileModels = response.getMobileList();
					// totalPage and number are both parsed with Integer.parseInt, so a non-numeric
					// value throws NumberFormatException before the list is updated.
					totalPages = Integer.parseInt(response.getTotalPage());
					// The counter is incremented before showModels reads it, so the first page
					// after a reset already reads 2.
					pageIndex++;
					// number counts the rows of this page: a first page of "10" gives orderStart 11,
					// a load-more page of "10" after it gives 21.
					orderStart = (requestType == loadMoreRequestCode ? orderStart : 1) + Integer.parseInt(response.getNumber());
					showModels(mobileModels);
				}
				if ("0".equals(response.getSendFlag())) {
					upMobileButton.setVisibility(View.INVISIBLE);
					mobileModeTv.setText("本机暂无适配!");
					upMobileSuccessTv.setVisibility(View.VISIBLE);
					// Remembers the upload, so the button stays hidden on later visits.
					AppStore.getInstance().saveUpMobile("1");

				}
			} else if("JXBMD".equals(response.getFunCode()) && "6316".equals(response.getRetCode())) {
				// Return code 6316 with send flag 1 shows the not-adapted state. The upload button
				// appears only when NfcHelper.getNfcState returns above zero and AppStore's stored
				// upload value is null or empty.
				if( "1".equals(response.getSendFlag())) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.supportmodels_mobilemode_mode);
					mobileModeIv.setBackground(drawable);
					mobileModeTv.setText("本机暂无适配");
					if(NfcHelper.getNfcState(context) > 0) {
						if(AppStore.getInstance().getUpMobile() == null ||"".equals(AppStore.getInstance().getUpMobile())) {
							upMobileButton.setVisibility(View.VISIBLE);
						}
					}
				}

			} else {
				// Any other result shows the response memo in an error dialog; for the device
				// check, the status text is also set.
				if( "1".equals(response.getSendFlag())) {
					mobileModeTv.setText("网络异常!");
					showErrorDialog(response.getMemo());
				} else {
					showErrorDialog(response.getMemo());
				}
			}

	   }

	}

	@Override
	public void handleError(Exception exception, int requestType) {
		// Any exception from a request, whatever its code, shows the same fixed message.
		showErrorDialog("网络异常，请稍后再试。");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind looks the views up in the content view set by setContentView, and the
		// bound fields stay null until this call returns.
		ButterKnife.bind(this);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_supportmodels);
	}

	// Starts the request for the given code once the network is available.
	void applyStatusBarTint(int requestCode) {
		// Without a network no RequestTask is created, so no callback, including hideProgress,
		// runs for that code.
		if (   NetworkUtils.isNetworkAvailable(this)==false) {
			showErrorDialog("网络不可用，请检查网络配置后重试！");
		} else {
			RequestTask task = new RequestTask(requestCode);
			task.setCallback(this);
			task.execute();
		}
	}
}
