/*
 * Fragment pager with two tabs, 未使用 (unused) and 已使用 (used); the page count and titles both come
 * from the titles array.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.lanlenor.nfc.ui.fragment.VoucherFragment;

import java.util.ArrayList;
import java.util.List;

public class VoucherListAdapter extends FragmentPagerAdapter {
    /**
     * Every fragment created by getItem is appended here, so other code can reach the pages.
     */
    public List<VoucherFragment> fragments;
    private final String[] titles;

    public VoucherListAdapter(FragmentManager fm) {
        super(fm);
        String[] pageTitles = new String[2];
        pageTitles[0] = "未使用";
        pageTitles[1] = "已使用";
        this.titles = pageTitles;
        this.fragments = new ArrayList();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets a VoucherFragment built with "0" and every other position one built with
        // "2"; each call appends, so repeated calls for a position add duplicates to fragments.
        VoucherFragment fragment = position == 0 ? new VoucherFragment("0") : new VoucherFragment("2");
        this.fragments.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
