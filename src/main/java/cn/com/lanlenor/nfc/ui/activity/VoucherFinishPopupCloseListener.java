package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.lanlenor.nfc.R;

/**
 * Closes the red-pack popup with a slide-out. It clears hasRedPack, runs the out animation on the
 * popup's layout, and keeps the window open until that animation ends.
 */
class VoucherFinishPopupCloseListener implements View.OnClickListener {

    final VoucherFinishActivity activity;
    final LinearLayout layout;
    final PopupWindow window;

    VoucherFinishPopupCloseListener(VoucherFinishActivity activity, LinearLayout layout, PopupWindow window) {
        this.activity = activity;
        this.layout = layout;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        //拆红包标志重置
        activity.hasRedPack = false;
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(activity.context, R.anim.clickforinfo_window_out_anim);
        layout.startAnimation(animation);
        // PopupDismissAnimationListener reads window from this object and dismisses it when the
        // animation ends, so the slide-out stays visible.
        animation.setAnimationListener(new PopupDismissAnimationListener(this));
    }
}
