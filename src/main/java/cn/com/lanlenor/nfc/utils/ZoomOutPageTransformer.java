/*
 * ViewPager transform that shrinks pages and fades them as they leave the center. Pages within one
 * width keep at least 85% scale and 50% alpha. Each page is pulled toward the center to close the
 * gap that shrinking leaves, and pages farther out are hidden.
 */
package cn.com.lanlenor.nfc.utils;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            view.setAlpha(0f);
        } else if (position <= 1) {
            // Scale falls with distance but stops at 0.85; at position 0.1 the scale is 0.9.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // The horizontal margin left by shrinking is partly offset by half the vertical
                // margin, and the sign follows the page's side.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Alpha maps scale 0.85..1 onto alpha 0.5..1. At scale 0.9 it is 0.5 + (0.05 / 0.15) *
            // 0.5 ≈ 0.667.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            view.setAlpha(0f);
        }
    }

}
