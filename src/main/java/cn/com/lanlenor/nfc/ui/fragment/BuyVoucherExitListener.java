/*
 * Finishes the hosting activity on a tap, which removes BuyVoucherFragment with it.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

class BuyVoucherExitListener implements View.OnClickListener {
    final BuyVoucherFragment fragment;

    BuyVoucherExitListener(BuyVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
