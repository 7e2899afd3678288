/*
 * Copies each animated value from a ValueAnimator into BuyVoucherActivity's progress bar.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  private final BuyVoucherActivity activity;

  ProgressAnimatorListener(BuyVoucherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast needs the animator to produce Integer values, as ValueAnimator.ofInt does; a float
    // animator would throw ClassCastException here.
    int currentValue = (Integer) animation.getAnimatedValue();

    activity.progressBar.setProgress(currentValue);
  }
}
