/*
 * Click listener bound to a BusinessFragment whose onClick does nothing, so views using it consume
 * taps with no effect.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class BusinessClickListener implements View.OnClickListener {

    final BusinessFragment fragment;

    BusinessClickListener(BusinessFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks are consumed without any action
    }
}
