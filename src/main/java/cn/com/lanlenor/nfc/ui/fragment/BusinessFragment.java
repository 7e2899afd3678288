/*
 * Main business screen: an auto-cycling ad slider, a dismissible news banner, a draggable grid of
 * menu cells, and a title bar and buttons that open recharge, card, trade, net point, voucher and
 * web screens. Ads and news come from data cached in AppStore. When onResume finds no ad list, it
 * posts an InitRequestEvent on the default EventBus. A battery receiver is registered in initData
 * and removed in onDestroy, and the recharge path checks batteryLevel. Actions that need an
 * account check login first and otherwise show a tip asking the user to sign in.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.config.GridConfig;
import cn.com.lanlenor.nfc.event.InitRequestEvent;
import cn.com.lanlenor.nfc.model.AdvInfo;
import cn.com.lanlenor.nfc.model.AppInitResponse;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.CardManagerActivity;
import cn.com.lanlenor.nfc.ui.activity.NfcRechargeActivity;
import cn.com.lanlenor.nfc.ui.activity.QueryNetPointActivity;
import cn.com.lanlenor.nfc.ui.activity.QueryTradeActivity;
import cn.com.lanlenor.nfc.ui.activity.VoucherListActivity;
import cn.com.lanlenor.nfc.ui.activity.WebActivity;
import cn.com.lanlenor.nfc.ui.adapter.CellGridAdapter;
import cn.com.lanlenor.nfc.utils.DialogUtils;
import cn.com.lanlenor.nfc.utils.NetworkUtils;
import cn.com.lanlenor.nfc.utils.NfcHelper;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.MyDynamicGridView;

/**
 * 主业务界面
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class BusinessFragment extends BaseFragment implements
		ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderClickListener {

	static final String TAG = BusinessFragment.class.getSimpleName();


	@Bind(R.id.slider)
	SliderLayout slider;

	@Bind(R.id.tv_news)
	TextView newsText;

	@Bind(R.id.rl_news)
	RelativeLayout newsLayout;
	
	@Bind(R.id.dynamic_grid)
	MyDynamicGridView dynamicGrid;
	
	private BatteryReceiver batteryReceiver;
	
	final void openWebPage(String url, String title) {
		Intent intent = new Intent(getActivity(), WebActivity.class);
		intent.putExtra("web_url", url);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	/**
	 * Recharge needs login. At a batteryLevel of 5 or below, for example 5, a confirm dialog asks
	 * whether to go on, while 6 goes straight to startRecharge. The continue button's listener
	 * carries channelType, so confirming resumes the same channel.
	 */
	void checkBeforeRecharge(int channelType) {
		if (AppStore.getInstance().isLoggedIn()) {
			if (batteryLevel <= 5) {
				showDialog(
						getActivity(),
						"当前电量过低，可能会出现充值中断，是否继续充值？",
						"继续充值", "算了吧", new BusinessAccessClick(this,channelType),
						new BusinessNoOpClick(this));
			} else {
				startRecharge(channelType);
			}
		} else {
			showTip("请您登录客户端。");
		}
	}

	/**
	 * An int field starts at 0, so until a value is assigned the low-battery dialog is shown.
	 */
	int batteryLevel;

	void startRecharge(int channelType) {
		Intent intent = new Intent(getActivity(), NfcRechargeActivity.class);
		intent.putExtra("chanel_type", channelType);
		// The intent is built before the check so the confirm button can start the same prepared
		// intent; on Wi-Fi it starts at once.
		if (!NetworkUtils.isWifiConnected(getActivity())) {
			showDialog(getActivity(), "您当前在非WIFI网络环境下，可能会出现充值中断，是否继续充值？", "继续充值",
					"算了吧",new BusinessStartIntentClick(this, intent),
					new BusinessClickListener(this));
		} else {
			startActivity(intent);
		}
	}

	final void openNetPointQuery() {
		Intent intent = new Intent(getActivity(), QueryNetPointActivity.class);
		intent.putExtra("chanel_type", 0);
		intent.putExtra("channel", "recharge");
		startActivity(intent);
	}

	final void openTradeQuery() {
		if (AppStore.getInstance().isLoggedIn()) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), QueryTradeActivity.class);
			Bundle b = new Bundle();
			b.putInt("chanel_type", 0);
			intent.putExtras(b);
			getActivity().startActivity(intent);
		} else {
			showTip("请您登录客户端。");
		}
	}

	final void openCardManager() {
		if (AppStore.getInstance().isLoggedIn()) {
			startActivity(new Intent(getActivity(), CardManagerActivity.class));
		} else {
			showTip("请您登录客户端。");
		}
	}

	final void showPopupWindow() {
		DialogUtils.showRechargePopup(getActivity(), getView(), null, true);
	}

	private void initSlider() {
		// Slides change every 3000 ms once startAutoCycle runs in onStart, and page changes are
		// reported to this fragment.
		slider.setPresetTransformer(SliderLayout.Transformer.Default);
		slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		slider.setCustomAnimation(new DescriptionAnimation());
		slider.setDuration(3000);
		slider.addOnPageChangeListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_business;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	protected void initViews(View parent) {
		loadAdvertisements();
		initSlider();
		// The start screen's cached init reply carries the news too; MainActivity shows only its own reply's.
		AppInitResponse init = AppStore.getInstance().getAppInitResponse();
		// The banner appears only when both the notice text and its link are non-empty.
		if (init != null && !TextUtils.isEmpty(init.getNoticeInfo()) && !TextUtils.isEmpty(init.getNoticeInfoUrl())) {
			showNewsBanner(init.getNoticeInfo(), init.getNoticeInfoUrl());
		}
	}

	@Override
	public void onSliderClick(BaseSliderView sliderView) {
		// getString returns null when no link was stored, which isEmpty rejects.
		String webUrl = sliderView.getBundle().getString("weburl");
		if (!TextUtils.isEmpty(webUrl)) {
			Intent intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("web_url", webUrl);
			startActivity(intent);
		}
	}

	public void showNewsBanner(String message,String url) {
		// When AppStore reports the news as hidden, nothing changes; otherwise tapping the banner
		// opens the given url.
		if(!AppStore.getInstance().isNewsHidden()){
			newsLayout.setVisibility(View.VISIBLE);
			newsText.setText(message);
			newsLayout.setOnClickListener(new WebUrlClickListener(this, url));
		}
	}

	@Override
	protected void initData() {
		IntentFilter filter = null;  
        // 注册广播  
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);  
        batteryReceiver = new BatteryReceiver(this);  
        getActivity().registerReceiver(batteryReceiver, filter); 

		// The adapter gets a fresh ArrayList copy of GridConfig.GRID_ITEMS, so reordering cells
		// changes this copy and not the shared config list. The column count comes from the
		// grid_view_column resource.
		dynamicGrid.setAdapter(new CellGridAdapter(getActivity(), new ArrayList<>(GridConfig.GRID_ITEMS),getResources().getInteger(R.integer.grid_view_column), false));
		dynamicGrid.setCenterStable(false);
		// A ColorDrawable with colour 0 is fully transparent, so pressed cells show no selector
		// highlight.
		dynamicGrid.setSelector(new ColorDrawable(0));
		dynamicGrid.setOnDragListener(new BusinessDragListener(this));
		dynamicGrid.setOnItemLongClickListener(new BusinessItemLongClickListener(this));
		dynamicGrid.setOnItemClickListener(new MenuItemClickListener(this));
	}

	@Override
	public void onPageSelected(int position) {

	}

	@OnClick(R.id.btn_news_close)
	public void hideNews(View view){
		// INVISIBLE keeps the banner's space in the layout, and this hides it only for the current
		// view without telling AppStore.
		newsLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initTitleBar(){
		// The left side shows the order query icon and label, and tapping it runs the order query
		// listener.
		setupTitleBar("订单查询", R.drawable.fragment_order_record, new BusinessQueryOrderClick(this));
	}

	@OnClick(R.id.btn_read_card)
	public void onReadCardClick(){
		NfcHelper.openReadChannel(getActivity(),getView());
	}

	/**
	 * 跳转 到代金券界面
	 */
	@OnClick(R.id.btn_voucher)
	public void onVoucherClick(){
		if (AppStore.getInstance().isLoggedIn()) {
			startActivity(new Intent(getActivity(),VoucherListActivity.class));
		} else {
			showTip("请您登录客户端。");
		}
	}

	/**
	 * The slider is rebuilt only for a non-empty list; a null or empty list leaves the current
	 * slides in place. Ads without an image URL are skipped; later ads are still shown.
	 */
	public void loadAdvertisements() {
		List<AdvInfo> adList = AppStore.getInstance().getAdvInfoList();
		if(adList!=null&&adList.size()!=0){
			slider.removeAllSliders();
			for (AdvInfo info : adList){
				if(!TextUtils.isEmpty(info.getImageUrl())){
					TextSliderView textSliderView = new TextSliderView(getActivity());
					textSliderView.description("").image(info.getImageUrl()).setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);
					// Each slide gets its own bundle holding the ad's link under weburl, which
					// onSliderClick reads back.
					textSliderView.bundle(new Bundle());
					textSliderView.getBundle().putString("weburl", info.getLinkUrl());
					slider.addSlider(textSliderView);
				}else{
					continue;
				}
			}

		}
	}

	public void refreshTitleBar(){
		// titleBar is set by setupTitleBar during onCreateView, so this works only after the view
		// exists and the layout has a titlebar.
		titleBar.setIndicatorVisible(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parent = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this,parent);
		return parent;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissDialog();
		// Unregisters the receiver registered in initData, pairing the two over the fragment's
		// life.
		getActivity().unregisterReceiver(batteryReceiver);
	}
	

	@Override
	public void onPause() {
		super.onPause();
		dismissDialog();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a null list triggers a new init request; an empty list counts as loaded.
		if(AppStore.getInstance().getAdvInfoList()==null){
			EventBus.getDefault().post(new InitRequestEvent());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		slider.startAutoCycle();
	}

	@Override
	public void onStop() {
		// Auto cycling stops before super.onStop, matching the start in onStart, so slides do not
		// change while the screen is hidden.
		slider.stopAutoCycle();
		super.onStop();
	}
	
}
