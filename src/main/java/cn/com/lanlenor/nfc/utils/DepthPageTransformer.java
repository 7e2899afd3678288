/*
 * ViewPager page transform: the page on the left or current page stays at full size and opacity. A
 * page entering from the right fades in and grows from 75% scale, while a negative translation
 * cancels the pager's own offset so it appears to rise in place. Pages more than one width away
 * are hidden.
 */
package cn.com.lanlenor.nfc.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.animation.view.ViewHelper;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1.0F) {
            ViewHelper.setAlpha(view, 0.0F);
        } else if (position <= 0.0F) {
            ViewHelper.setAlpha(view, 1.0F);
            ViewHelper.setTranslationX(view, 0.0F);
            ViewHelper.setScaleX(view, 1.0F);
            ViewHelper.setScaleY(view, 1.0F);
        } else if (position <= 1.0F) {
            ViewHelper.setAlpha(view, 1.0F - position);
            // At position 0.5 on a page 400 px wide: alpha is 0.5, the shift is -200 px, and scale
            // is 0.75 + 0.5 * 0.25 = 0.875.
            ViewHelper.setTranslationX(view, pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1.0F - Math.abs(position)) * (1.0F - MIN_SCALE);
            ViewHelper.setScaleX(view, scaleFactor);
            ViewHelper.setScaleY(view, scaleFactor);
        } else {
            ViewHelper.setAlpha(view, 0.0F);
        }
    }
}
