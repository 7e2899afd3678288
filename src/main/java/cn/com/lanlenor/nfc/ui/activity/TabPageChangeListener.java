package cn.com.lanlenor.nfc.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Reloads the orders of the voucher tab that has just been selected, so the "已使用" tab shows its
 * list when it is opened.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final VoucherListActivity activity;

    TabPageChangeListener(VoucherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter records its fragments in creation order, which is page order.
        if (position < activity.pagerAdapter.fragments.size()) {
            activity.pagerAdapter.fragments.get(position).reloadOrders();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
