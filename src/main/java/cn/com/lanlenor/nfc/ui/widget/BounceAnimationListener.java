package cn.com.lanlenor.nfc.ui.widget;

import android.view.animation.Animation;

/**
 * BounceView consumes every touch without letting the view click, so the click is made here once
 * the grow-back animation of a released touch has ended.
 */
class BounceAnimationListener implements Animation.AnimationListener {

    final BounceView view;

    BounceAnimationListener(BounceView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.performClick();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
