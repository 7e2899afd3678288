// Stand-in for MobTools' pager adapter type: screen views, their count and screen-change notice.
package com.mob.tools.gui;

import android.view.View;
import android.view.ViewGroup;

public abstract class MobPagerAdapter {

    private MobViewPager pager;

    public abstract View getView(int index, View convertView, ViewGroup parent);

    public abstract int getCount();

    public void onScreenChange(int currentScreen, int lastScreen) {
    }

    public void setMobViewPager(MobViewPager pager) {
        this.pager = pager;
    }
}
