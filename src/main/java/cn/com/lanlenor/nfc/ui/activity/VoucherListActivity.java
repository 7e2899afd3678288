/*
 * Shows voucher orders as tabbed pages of fragments and, on the first visit, covers them with an
 * image guide of one page per entry in indicatorResIds. initViews wires the tab strip to the pager
 * and checks the voucher_first preference. showGuide adds the guide overlay, fills its pager with
 * the images and links the dots through selectDot. While the guide is up, guideShown is true, the
 * back key is swallowed and onAttachFragment skips loading orders. hideGuide hides the overlay,
 * stores the preference and reloads the orders of the first page.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.ui.adapter.ViewPagerAdapter;
import cn.com.lanlenor.nfc.ui.adapter.VoucherListAdapter;
import cn.com.lanlenor.nfc.ui.fragment.VoucherFragment;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ButtonRectangle;

import in.srain.cube.util.SharedPreferencesHelper;

import java.util.ArrayList;

public class VoucherListActivity extends NfcBaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.btn_pay_voucher) ButtonRectangle payButton;

    private ViewPager viewPager;

    //导航选项卡
    private PagerSlidingTabStrip tabStrip;

    private ArrayList<View> guideViews;
    private ViewPager guideViewPager;
    ViewPagerAdapter guideAdapter;
    /**
     * One dot per guide page; the disabled dot marks the current page.
     */
    private ImageView[] dotViews;

    int currentDot;
    /**
     * True while the guide overlay is on screen; hideGuide sets it to false.
     */
    private boolean guideShown;

    private View guideView;

    /**
     * Image resources of the guide pages; the array's length sets the number of pages and dots.
     */
    private static final int[] indicatorResIds =
            new int[]{2130903605, 2130903606};

    /**
     * Requires the indicator group to have at least as many children as there are guide pages.
     * Each dot is tagged with its page index and starts enabled, then dot 0 is disabled to mark
     * the first page.
     */
    private void initDots(View container) {
        LinearLayout indicatorGroup = (LinearLayout) container.findViewById(R.id.voucher_guide_indicator);
        dotViews = new ImageView[indicatorResIds.length];

        for (int i = 0; i < indicatorResIds.length; i++) {
            dotViews[i] = (ImageView) indicatorGroup.getChildAt(i);
            dotViews[i].setEnabled(true);
            dotViews[i].setOnClickListener(new VoucherListItemClickListener(this));
            dotViews[i].setTag(i);
        }

        currentDot = 0;
        dotViews[currentDot].setEnabled(false);
    }

    /**
     * 根据选中的选项，改变指示点的状态。
     */
    void selectDot(int position) {
        // Positions out of range, and the position that is already current, are ignored. Example:
        // with dot 0 current, selecting page 1 disables dot 1, re-enables dot 0 and sets
        // currentDot to 1.
        if (position < 0 || position > indicatorResIds.length - 1 || currentDot == position) {
            return;
        }
        dotViews[position].setEnabled(false);
        dotViews[currentDot].setEnabled(true);
        currentDot = position;
    }

    /**
     * Moves the guide pager to a page that is within range; the pager then reports the change to
     * onPageSelected, which updates the dots.
     */
    void applyStatusBarTint(int position) {
        if (position >= 0 && position < indicatorResIds.length) {
            guideViewPager.setCurrentItem(position);
        }
    }



    /**
     * @return 是否需要显示引导页
     */
    private boolean isFirstLaunch() {
        // Defaults to true, so the guide appears until markGuideShown has stored false.
        return SharedPreferencesHelper.getBoolean(context, "voucher_first", true);
    }

    private void markGuideShown() {
        SharedPreferencesHelper.setBoolean(context, "voucher_first", false);
    }

    @SuppressLint("InflateParams")
    private void showGuide() {
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.rl_activity_voucher);
        guideViews = new ArrayList<View>();
        // The guide is added on top of the existing main layout, so the tabs stay in place
        // underneath it.
        guideView = layoutInflater.inflate(2130968735, null);
        mainLayout.addView(guideView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < indicatorResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(indicatorResIds[i]);
            guideViews.add(imageView);
        }
        guideViewPager = (ViewPager) guideView.findViewById(R.id.guide_viewpager);
        guideAdapter = new ViewPagerAdapter(guideViews);
        guideViewPager.setAdapter(guideAdapter);
        // This activity receives page changes, so the dots follow swipes.
        guideViewPager.setOnPageChangeListener(this);
        initDots(guideView);
        guideViewPager.setOnTouchListener(new VoucherListTouchListener(this));
    }

    /**
     * Requires showGuide to have run, since guideView and the first fragment are used directly.
     */
    final void hideGuide() {
        guideView.setVisibility(View.GONE);
        markGuideShown();
        guideShown = false;
        pagerAdapter.fragments.get(0).reloadOrders();
    }

    @Override
    protected void initLayout() {
        setContentView(2130968645);
    }

    VoucherListAdapter pagerAdapter;

    @Override
    protected void initViews() {
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.voucher_sliding_indicator);
        viewPager = (ViewPager)findViewById(R.id.voucher_view_pager);
        pagerAdapter = new VoucherListAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));

        guideShown = isFirstLaunch();
        if (guideShown) {
            showGuide();
        }
    }

    @Override
    protected void initTitle() {
        setTitleBar("快充券");
    }

    public void openBuyVoucher() {
        Intent voucher = new Intent(context, BuyVoucherActivity.class);
        // Opens the purchase screen with chanel_type 0.
        voucher.putExtra("chanel_type", 0);
        startActivity(voucher);
    }

    @OnClick(R.id.btn_pay_voucher)
    public void onPayClick() {
        openBuyVoucher();
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Loading is held back while the guide is shown, and hideGuide performs the reload at that
        // point instead. The cast requires every attached fragment to be a VoucherFragment.
        if (!guideShown && "0".equals(((VoucherFragment)fragment).getOrderStatus())) {
            pagerAdapter.fragments.get(0).reloadOrders();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; payButton stays null until it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        boolean ret;
        // While the guide is visible, the back key is consumed so the guide cannot be left that
        // way; other keys, and every key once the guide is gone, go to the base class.
        if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ret = true;
            } else {
                ret = super.onKeyDown(keyCode, evt);
            }
        } else {
            ret = super.onKeyDown(keyCode, evt);
        }
        return ret;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
