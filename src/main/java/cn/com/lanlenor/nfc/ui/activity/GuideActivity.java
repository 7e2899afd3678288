/*
 * Shows a four-page onboarding guide. initLayout builds one full-screen ImageView per entry in
 * GUIDE_IMAGE_IDS, puts them in a ViewPager with DepthPageTransformer, and then initDots links the
 * existing children of the dot row to pages. Each page change goes through onPageSelected, which
 * hides the dot row on the last page and calls updateSelection to move the disabled current-page
 * dot and show the start button. Tapping a dot jumps to its page through gotoPage. The start
 * button stores false through saveFirstGuide, opens LoginActivity and finishes this activity.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import butterknife.ButterKnife;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.service2.AppStore;
import cn.com.lanlenor.nfc.ui.adapter.ViewPagerAdapter;
import cn.com.lanlenor.nfc.utils.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements OnPageChangeListener, OnClickListener {

    /**
     * The length sets both the page count and the dot count. The R.id.images row needs at least
     * this many children, or getChildAt returns null.
     */
    private static final int[] GUIDE_IMAGE_IDS = {R.mipmap.page_1, R.mipmap.page_2, R.mipmap.page_3, R.mipmap.page_4};
    LinearLayout dotContainer;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pages; // guide pages
    private ImageView startButton;
    /**
     * The disabled dot marks the current page; all other dots stay enabled.
     */
    private ImageView[] dots;
    /**
     * Index of the page whose dot is disabled; updateSelection uses it to re-enable the old dot.
     */
    private int currentPosition;

    /**
     * init the dots container
     */
    private void initDots() {
        dotContainer = (LinearLayout) findViewById(R.id.images);

        startButton = (ImageView) findViewById(R.id.btn_start);

        dots = new ImageView[GUIDE_IMAGE_IDS.length];
        for (int index = 0; index < GUIDE_IMAGE_IDS.length; index++) {
            dots[index] = (ImageView) dotContainer.getChildAt(index);
            dots[index].setEnabled(true);
            dots[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the dot's tag holds its page index
                    gotoPage((Integer) v.getTag());
                }
            });
            // The tag is read only when a click happens, so setting it after the listener is fine.
            dots[index].setTag(index);
        }
        currentPosition = 0;
        // Page 0 starts as current, so its dot starts disabled.
        dots[currentPosition].setEnabled(false);
    }

    /**
     * Out-of-range positions are ignored. A valid one goes to setCurrentItem, which triggers
     * onPageSelected for a new page.
     */
    void gotoPage(int position) {
        int numPages = GUIDE_IMAGE_IDS.length;
        if (position >= 0 && position < numPages) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Example: moving from page 1 to page 3 disables dot 3, re-enables dot 1 and shows the start
     * button with its listener. Index 3 is the last of the four pages. A repeat of the current
     * position changes nothing, so the current dot is never re-enabled.
     */
    final void updateSelection(int position) {
        int numPages = GUIDE_IMAGE_IDS.length;
        if (position >= 0 && position <= numPages - 1 && currentPosition != position) {
            if (position == 3) {
                startButton.setVisibility(View.VISIBLE);
                startButton.setOnClickListener(this);
            } else {
                startButton.setVisibility(View.GONE);
            }
            dots[position].setEnabled(false);
            dots[currentPosition].setEnabled(true);
            currentPosition = position;
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_guide);

        pages = new ArrayList<View>();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        for (int i = 0; i < GUIDE_IMAGE_IDS.length; i++) {
            ImageView v = new ImageView(this);
            v.setLayoutParams(params);
            v.setScaleType(ScaleType.FIT_XY);
            v.setImageResource(GUIDE_IMAGE_IDS[i]);
            pages.add(v);
        }
        viewPager = (ViewPager) this.findViewById(R.id.viewpagerItem);
        // Passing true draws pages in reverse order, which the depth transformer needs to stack
        // pages.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Runs after the pager exists, because dot taps call setCurrentItem on it; the start
        // button is also looked up there.
        initDots();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // finish removes the guide from the back stack, so back from LoginActivity does
                // not return here.
                AppStore.getInstance().saveFirstGuide(false);
                startActivity(new Intent(this, LoginActivity.class));
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The dot row is hidden on the last page, where the start button appears instead.
        if (position == 3) {
            dotContainer.setVisibility(View.GONE);
        } else {
            dotContainer.setVisibility(View.VISIBLE);
        }
        updateSelection(position);
    }
}
