/*
 * Shows the signed-in user's profile, bonus-point balance and a four-item menu grid, and opens the
 * points mall. When the user is logged in, refreshUserInfo starts a spinning arrow and launches a
 * bonus query through RequestTask. sendRequest builds the request for a given request code and
 * passes it to AppStore.sendRequestAsync with this fragment as the callback. Replies come back to
 * handleResponse or handleError, and those methods, like showProgress and hideProgress, branch on
 * the request code. The bonus query is shown only by the arrow, while the mall request uses a
 * loading dialog. AppStore's hidden flag decides whether the asset amount is masked.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.request.RequestCallback;
import cn.com.lanlenor.nfc.request.RequestTask;
import cn.com.lanlenor.nfc.model.BonusPointInfo;
import cn.com.lanlenor.nfc.model.BonusPointQueryRequest;
import cn.com.lanlenor.nfc.model.BonusPointQueryResponse;
import cn.com.lanlenor.nfc.model.DuiBaRequest;
import cn.com.lanlenor.nfc.model.DuiBaResponse;
import cn.com.lanlenor.nfc.model.IModel;
import cn.com.lanlenor.nfc.model.UserInfo;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.activity.CreditActivity;
import cn.com.lanlenor.nfc.ui.activity.MySettingActivity;
import cn.com.lanlenor.nfc.ui.widget.TitleBar;
import cn.com.lanlenor.nfc.utils.DateHelper;
import cn.com.lanlenor.nfc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的信息
 */
public class MyInformationFragment extends BaseFragment implements RequestCallback {

    /**
     * These fields are filled by the generated binder in onCreateView and set to null in
     * onDestroyView, so they can only be used between those two calls.
     */
    @Bind(R.id.assets_tv) TextView assetsTv;
    @Bind(R.id.assets_yuan_tv) TextView assetsYuanTv;  // 元
    @Bind(R.id.my_setting_ll) LinearLayout mySettingLayout;
    @Bind(R.id.titleBar) TitleBar titleBar2;
    @Bind(R.id.txt_username) TextView userNameTv;
    @Bind(R.id.txt_usernumber) TextView userNumberTv;
    @Bind(R.id.txt_notlogin) TextView notLoginTv;
    @Bind(R.id.rl_myinfo_mall) RelativeLayout mallLayout;  // 商城
    @Bind(R.id.myinfo_bonuspoint_tv) TextView bonusPointTv;  // 积分
    @Bind(R.id.myinfo_bonuspoint_rl) RelativeLayout bonusPointLayout;  // 积分总布局
    @Bind(R.id.myinfo_turnaound_iv) ImageView bonusArrow;  // 积分加载动画图标
    @Bind(R.id.hide_cb) CheckBox hideCheckBox;  // 给积分加隐藏
    @Bind(R.id.gview) GridView gridView;  // 菜单区域

    /**
     * Backs menuAdapter directly, so entries added here appear in the grid. buildMenuItems fills
     * it once from initViews.
     */
    private List<Map<String, Object>> menuItems;  // 功能菜单项
    /**
     * Maps each item's "image" value to R.id.image and its "text" value to R.id.text in every grid
     * cell.
     */
    private SimpleAdapter menuAdapter;

    /**
     * Holds the balance of the account whose type is "9", or "--" when the query returns 9999.
     * showBonusPoints reads it to build the points label.
     */
    private String bonusBalance;  // 积分余额

    /**
     * Request codes passed to sendRequest and echoed back to every callback. showProgress,
     * hideProgress and handleError branch on them.
     */
    public final int duiBaRequestCode = 1;  // 兑吧
    public final int bonusQueryRequestCode = 2;  // 积分查询

    /**
     * Created only in the logged-in branch of refreshUserInfo. hideLoading cancels it once the
     * bonus query ends.
     */
    Animation loadingAnimation;

    // 客服，常见问题，关于我们，意见反馈
    private int[] menuIcons = {R.drawable.icon_online, R.drawable.add_problem, R.drawable.about_us, R.drawable.add_suggestion};
    /**
     * Paired with menuIcons by index. buildMenuItems loops up to menuIcons.length, so this array
     * needs at least as many entries.
     */
    private String[] menuTitles = {"客服", "常见问题", "关于我们", "意见反馈"};
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myinformation;
    }

    @Override
    protected void initViews(View view) {
        refreshUserInfo();
        // The list must exist before buildMenuItems, because that method only appends to it. The
        // adapter then wraps this same list.
        menuItems = new ArrayList<Map<String, Object>>();
        buildMenuItems();
        // The keys and view ids match by position: the icon resource goes into R.id.image and the
        // title goes into R.id.text.
        String[] from = {"image", "text"};
        int[] to = {R.id.image, R.id.text};
        menuAdapter = new SimpleAdapter(this.getActivity(), menuItems, R.layout.gview_myinformation_item, from, to);
        gridView.setAdapter(menuAdapter);
        gridView.setOnItemClickListener(new MyInformationFragmentItemClickListener(this));
        hideCheckBox.setOnCheckedChangeListener(new MyInformationFragmentSwitchListener(this));
    }

    @Override
    protected void initData() {
        // Applies the stored hidden flag to the asset text when data is first loaded.
        refreshAssetsDisplay();
    }

    @Override
    public void showProgress(int requestCode) {
        // The bonus query shows progress through the spinning arrow instead of this dialog. Only
        // the other code, the mall request, opens the dialog.
        if (requestCode != bonusQueryRequestCode) {
            showLoading("正在处理中，请稍等...");
        }
    }

    @Override
    public void hideProgress(int requestCode) {
        // Uses the same check as showProgress, so the dialog is dismissed only for requests that
        // opened it.
        if (requestCode != bonusQueryRequestCode) {
            dismissLoading();
        }
    }

    @Override
    public void handleResponse(IModel model, int requestCode) {
        // A null reply returns before any branch runs, so neither the dialog nor the arrow changes
        // here.
        if (model == null) {
            return;
        }
        if (model instanceof DuiBaResponse) {
            DuiBaResponse response = (DuiBaResponse) model;
            // Opens the mall only when the function code is "DBURL", the return code is "0000" and
            // the URL is not empty. An empty URL does nothing. The result arrives in
            // onActivityResult with request code 1.
            if ("DBURL".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
                String url = response.getDbUrl();
                if (url.length() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CreditActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 1);
                }
            } else if ("DBURL".equals(response.getFunCode()) && "201C".equals(response.getRetCode())) {
                showOpenAccountDialog();
            } else {
                // Any other return code, or a function code other than "DBURL", shows the server's
                // memo text.
                showAlertDialog(response.getMemo());
            }
        } else if (model instanceof BonusPointQueryResponse) {
            BonusPointQueryResponse response = (BonusPointQueryResponse) model;
            if ("JFZHCX".equals(response.getFunCode()) && "0000".equals(response.getRetCode())) {
                List<BonusPointInfo> pointList = response.getAccountInfoList();
                // Scans every account. Each account of type "9" overwrites bonusBalance and
                // redraws, so the last match wins. For example, accounts [type "1", type "9" with
                // balance "120"] show "120积分". If no account matches, the labels stay as they
                // were.
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.get(i).getAccounttype().equals("9")) {
                        bonusBalance = pointList.get(i).getAccountbal();
                        showBonusPoints();
                    }
                }
            } else if ("JFZHCX".equals(response.getFunCode()) && "201C".equals(response.getRetCode())) {
                showBonusNotOpened();
            } else if ("JFZHCX".equals(response.getFunCode()) && "9999".equals(response.getRetCode())) {
                // Return code "9999" shows "--" in grey at the smaller size, the same layout as
                // the not-opened state.
                bonusBalance = "--";
                hideCheckBox.setVisibility(View.INVISIBLE);
                assetsYuanTv.setVisibility(View.INVISIBLE);
                assetsTv.setTextColor(Color.parseColor("#b4c2cb"));
                bonusPointTv.setTextColor(Color.parseColor("#b4c2cb"));
                assetsTv.setText("--");
                assetsTv.setTextSize(16);
                bonusPointTv.setText("--");
            }
            // Runs for every bonus reply, including return codes not handled above, so the arrow
            // always stops once a reply arrives.
            hideLoading();
        }
    }


    @Override
    public void handleModel(IModel result, int requestCode) {
        // Each model passed here goes only to handleLoginExpired.
        handleLoginExpired(result);
    }

    @Override
    public void handleError(Exception err, int requestCode) {
        // A failed bonus query just stops the arrow and leaves the labels unchanged. Other
        // failures show a network alert.
        if (requestCode == bonusQueryRequestCode) {
            hideLoading();
        } else {
            showAlertDialog("网络异常，请稍后再试。");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding happens after the base class has inflated the layout, because the binder
        // searches that view for the ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void initTitleBar() {
        // The title bar item uses the settings drawable.
        setupTitleBar("个人", new MyInformationFragmentSettingsItem(this, R.drawable.personal_setting));
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo = AppStore.getInstance().getUserInfo();
        // When logged in, shows the login name, hides the not-logged-in hint, starts the arrow and
        // sends the bonus query. Otherwise no request is made and loadingAnimation stays unset.
        if (AppStore.getInstance().isLoggedIn()) {
            userNameTv.setText(userInfo.getLoginname());
            notLoginTv.setVisibility(View.GONE);
            // The bonus query's progress is the spinning arrow, which hideLoading stops.
            loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setDuration(1000);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            bonusArrow.startAnimation(loadingAnimation);
            startRequest(bonusQueryRequestCode);
        } else {
            userNameTv.setVisibility(View.GONE);
            notLoginTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 我的设置点击后的动作
     */
    @OnClick(R.id.my_setting_ll)
    public void mySetting() {
        // The generated binder calls this on a settings-row click, and the work is passed on to
        // onMySettingClick.
        onMySettingClick();
    }

    /**
     * 刷新资产显示：隐藏时显示 ****，否则显示 0
     */
    public void refreshAssetsDisplay() {
        // If hidden, shows "****", removes the yuan label and ticks the box. Otherwise shows "0"
        // with the label visible and leaves the box as it is.
        if (AppStore.getInstance().isShowHidden()) {
            assetsTv.setText("****");
            assetsYuanTv.setVisibility(View.GONE);
            // If this changes the state, setChecked fires the checked-change listener installed in
            // initViews.
            hideCheckBox.setChecked(true);
        } else {
            assetsTv.setText("0");
            assetsYuanTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the rotation, detaches it and removes the arrow from the layout. Nothing here makes
     * the arrow visible again.
     */
    public void hideLoading() {
        loadingAnimation.cancel();
        bonusArrow.setAnimation(null);
        bonusArrow.setVisibility(View.GONE);
    }

    /**
     * Restores the normal layout after a greyed state. It resets the colours, uses text size 30
     * instead of 16 and shows the check box again. Unlike refreshAssetsDisplay, it also unticks
     * the box when the data is not hidden.
     */
    public void showBonusPoints() {
        bonusPointTv.setText(bonusBalance + "积分");
        assetsYuanTv.setVisibility(View.VISIBLE);
        hideCheckBox.setVisibility(View.VISIBLE);
        if (AppStore.getInstance().isShowHidden()) {
            assetsTv.setText("****");
            assetsYuanTv.setVisibility(View.GONE);
            hideCheckBox.setChecked(true);
        } else {
            assetsTv.setText("0");
            hideCheckBox.setChecked(false);
        }
        assetsTv.setTextColor(Color.parseColor("#ff4f4f"));
        bonusPointTv.setTextColor(Color.parseColor("#585757"));
        assetsTv.setTextSize(30);
    }

    /**
     * Greys both labels, shows "未开通" at size 16 and hides the check box and the yuan label, so the
     * user cannot toggle masking.
     */
    public void showBonusNotOpened() {
        hideCheckBox.setVisibility(View.INVISIBLE);
        assetsYuanTv.setVisibility(View.INVISIBLE);
        assetsTv.setTextColor(Color.parseColor("#b4c2cb"));
        bonusPointTv.setTextColor(Color.parseColor("#b4c2cb"));
        assetsTv.setText("未开通");
        assetsTv.setTextSize(16);
        bonusPointTv.setText("未开通");
    }

    /**
     * 构建菜单项
     */
    public List<Map<String, Object>> buildMenuItems() {
        // Appends one map per icon to the existing list, so calling this a second time would add
        // the four entries again.
        for(int i=0; i<menuIcons.length; i++) {
            Map<String, Object> item = new HashMap<String,Object>();
            item.put("image", menuIcons[i]);
            item.put("text", menuTitles[i]);
            menuItems.add(item);
        }
        return menuItems;
    }

    /**
     * The result from the mall screen, started with request code 1, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 点击客服电话后的菜单选择事件
     */
    public void showHotlineDialog(View view) {
        new DialogUtils().showConfirmDialog(getActivity(),  "是否马上联系您的专属客服？\n电话：000-0000",
                "致电客服", "取消", new MyInformationFragmentHotlineListener(this),
                new MyInformationFragmentNoOpClickListener(this));
    }

    /**
     * 是否开通积分账户
     */
    public void showOpenAccountDialog() {
        // The negative button has a null listener, so "否" only closes the dialog.
        showDialog(getActivity(), "是否开通积分账户？", "是", "否",
                new MyInformationFragmentBonusPointListener(this), null);
    }

    /**
     * 按请求码构建并发送兑吧或积分查询请求
     */
    @Override
    public void sendRequest(int requestCode) {
        UserInfo userInfo = new UserInfo();
        userInfo = AppStore.getInstance().getUserInfo();
        // The mall request carries the login name, session and customer id. The credits field is
        // filled from AppStore.getSessionState.
        if (requestCode == duiBaRequestCode) {
            DateHelper.getDateTimeParts();
            DuiBaRequest request = new DuiBaRequest();
            request.setFunCode("DBURL");
            request.setLogonId(userInfo.getLoginname());
            request.setCredits(AppStore.getInstance().getSessionState());
            request.setSessionId(userInfo.getSessionId());
            request.setCustomerId(userInfo.getCustomerId());
            AppStore.getInstance().sendRequestAsync(request, requestCode,
                    DuiBaResponse.class, this);
        } else if (requestCode == bonusQueryRequestCode ) {
            // getDateTimeParts is read as date at index 0 and time at index 1, which fill reqDate
            // and reqTime.
            String[] dateTime = DateHelper.getDateTimeParts();
            BonusPointQueryRequest request = new BonusPointQueryRequest();
            request.setFunCode("JFZHCX");
            request.setReqDate(dateTime[0]);
            request.setReqTime(dateTime[1]);
            request.setLogonId(userInfo.getLoginname());
            request.setCalling(userInfo.getMobileNum());
            request.setSessionId(userInfo.getSessionId());
            request.setCustomerId(userInfo.getCustomerId());
            // A request code that is neither 1 nor 2 sends nothing.
            request.setAccountType("0");
            AppStore.getInstance().sendRequestAsync(request, requestCode,
                    BonusPointQueryResponse.class, this);
        }
    }

    /**
     * Opens the personal settings.
     */
    void onMySettingClick() {
        // Opens MySettingActivity on top of the current activity.
        startActivity(new Intent(getActivity(), MySettingActivity.class));
    }

    /**
     * 点击我的商城后的动作
     */
    @OnClick(R.id.rl_myinfo_mall)
    public void onMallClick() {
        // The mall request shows the loading dialog because its code differs from the bonus
        // query's code.
        startRequest(duiBaRequestCode);
    }

    /**
     * Creates a new RequestTask for each call, carrying the request code and this fragment as its
     * callback, then runs it.
     */
    private void startRequest(int requestCode) {
        RequestTask task = new RequestTask(requestCode);
        task.setCallback(this);
        task.execute();
    }
}
