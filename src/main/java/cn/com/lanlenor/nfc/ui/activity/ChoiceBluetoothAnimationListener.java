/*
 * When the animation it listens to ends, starts four animations on each of
 * ChoiceBluetoothActivity's right and left view sets; start and repeat events are ignored.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.animation.Animation;

class ChoiceBluetoothAnimationListener implements Animation.AnimationListener {
  private final ChoiceBluetoothActivity activity;

  ChoiceBluetoothAnimationListener(ChoiceBluetoothActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // right1 and left1 share animFirst, and so on through right4 and left4 with animFourth, so
    // each matching pair runs one Animation instance and both sides stay in step.
    activity.right1.startAnimation(activity.animFirst);
    activity.right2.startAnimation(activity.animSecond);
    activity.right3.startAnimation(activity.animThird);
    activity.right4.startAnimation(activity.animFourth);
    activity.left1.startAnimation(activity.animFirst);
    activity.left2.startAnimation(activity.animSecond);
    activity.left3.startAnimation(activity.animThird);
    activity.left4.startAnimation(activity.animFourth);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
