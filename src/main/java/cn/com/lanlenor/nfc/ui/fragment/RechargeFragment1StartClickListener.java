/*
 * Plain click listener that asks RechargeFragment1 to request data with code 7 and a true flag.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class RechargeFragment1StartClickListener implements View.OnClickListener {

    final RechargeFragment1 fragment;

    RechargeFragment1StartClickListener(RechargeFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This listener is not debounced, so each click issues its own request.
        fragment.requestData(7, true);
    }
}
