package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.lanlenor.nfc.R;

/**
 * Confirms the red-pack popup. It plays a 300 ms slide-out on the layout and keeps the last frame,
 * then shares the red pack through shareRedPack.
 */
class VoucherFinishPopupConfirmListener implements View.OnClickListener {

    final VoucherFinishActivity activity;
    final LinearLayout layout;
    final PopupWindow window;

    VoucherFinishPopupConfirmListener(VoucherFinishActivity activity, LinearLayout layout, PopupWindow window) {
        this.activity = activity;
        this.layout = layout;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(activity.context, R.anim.clickforinfo_window_out_anim);
        animation.setDuration(300);
        animation.setFillAfter(true);
        layout.startAnimation(animation);
        // Unlike the close listener, this dismisses the window at once instead of after the
        // animation, and it leaves hasRedPack as it is.
        window.dismiss();

        activity.shareRedPack();
    }
}
