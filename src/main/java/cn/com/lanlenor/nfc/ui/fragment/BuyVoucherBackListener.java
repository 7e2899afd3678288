/*
 * Finishes the hosting activity when tapped, which tears down BuyVoucherFragment along with it.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class BuyVoucherBackListener implements View.OnClickListener {
    final BuyVoucherFragment fragment;

    BuyVoucherBackListener(BuyVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
