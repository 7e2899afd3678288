/*
 * Waits for the popup's slide-out animation to end and then dismisses the window held by the close
 * listener; the start and repeat callbacks do nothing.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.animation.Animation;

class PopupDismissAnimationListener implements Animation.AnimationListener {

    final VoucherFinishPopupCloseListener holder;

    PopupDismissAnimationListener(VoucherFinishPopupCloseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.window.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
