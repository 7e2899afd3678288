/*
 * Touch listener that passes every touch event on its view to the activity's passwordInput, then
 * returns true so the event counts as consumed here.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TouchDispatchListener implements OnTouchListener {
    final BonusPointPswActivity activity;

    TouchDispatchListener(BonusPointPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.passwordInput.dispatchTouchEvent(event);
        return true;
    }
}
