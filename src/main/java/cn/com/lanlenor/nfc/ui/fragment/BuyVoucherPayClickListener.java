package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding: quick repeat taps are dropped, and the view goes to selectAmtItemClick
 * once.
 */
class BuyVoucherPayClickListener extends DebouncingOnClickListener {
    final BuyVoucherFragment$$ViewBinder binder;
    final BuyVoucherFragment fragment;

    BuyVoucherPayClickListener(BuyVoucherFragment$$ViewBinder binder, BuyVoucherFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.selectAmtItemClick(view);
    }
}
