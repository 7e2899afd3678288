/*
 * Handles a cancel tap by finishing the hosting activity, so the fragment goes away with it.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class BuyVoucherCancelListener implements View.OnClickListener {
    final BuyVoucherFragment fragment;

    BuyVoucherCancelListener(BuyVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
