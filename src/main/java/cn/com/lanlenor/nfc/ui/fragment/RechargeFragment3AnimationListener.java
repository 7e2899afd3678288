/*
 * Chains RechargeFragment3's icon animations onto the end of another animation. Right and left
 * icons with the same index share one Animation object, so each pair runs in step.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.animation.Animation;

// Starts the icon animations once the watched animation has ended
class RechargeFragment3AnimationListener implements Animation.AnimationListener {

    final RechargeFragment3 fragment;

    RechargeFragment3AnimationListener(RechargeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each of the four phase animations is started on two views, one right icon and one left
        // icon.
        fragment.rightIcon1.startAnimation(fragment.animPhase1);
        fragment.rightIcon2.startAnimation(fragment.animPhase2);
        fragment.rightIcon3.startAnimation(fragment.animPhase3);
        fragment.rightIcon4.startAnimation(fragment.animPhase4);
        fragment.leftIcon1.startAnimation(fragment.animPhase1);
        fragment.leftIcon2.startAnimation(fragment.animPhase2);
        fragment.leftIcon3.startAnimation(fragment.animPhase3);
        fragment.leftIcon4.startAnimation(fragment.animPhase4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
