// Stand-in for MobTools' pager scroll curve: fast start, slowing to a stop.
package com.mob.tools.gui;

import android.view.animation.Interpolator;

class ScrollInterpolator implements Interpolator {

    ScrollInterpolator(MobViewPager pager) {
    }

    @Override
    public float getInterpolation(float t) {
        float r = 1F - t;
        return 1F - r * r * r;
    }
}
