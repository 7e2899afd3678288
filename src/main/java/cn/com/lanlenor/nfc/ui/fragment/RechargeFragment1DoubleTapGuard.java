/*
 * Touch listener that swallows an ACTION_DOWN arriving within one second of the previous one. It
 * uses two timestamps stored on RechargeFragment1.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class RechargeFragment1DoubleTapGuard implements View.OnTouchListener {

    final RechargeFragment1 fragment;

    RechargeFragment1DoubleTapGuard(RechargeFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The last press time moves to startTime before endTime takes the current time.
                // For example, presses at 5000 and 5600 ms differ by 600, which is under 1000, so
                // the second press is consumed.
                fragment.startTime = fragment.endTime;
                fragment.endTime = System.currentTimeMillis();
                if (fragment.endTime - fragment.startTime < 1000) {
                    return true; // intercept the second rapid tap
                }
                break;
            // Every other action returns false, so the view handles it normally.
            default:
                break;
        }
        return false;
    }
}
