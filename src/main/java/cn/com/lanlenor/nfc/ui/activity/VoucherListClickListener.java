package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls onPayClick on each click of the bound view, after the debouncing base class has filtered
 * out rapid repeat clicks before doClick runs.
 */
class VoucherListClickListener extends DebouncingOnClickListener {

    final VoucherListActivity$$ViewBinder binder;
    final VoucherListActivity activity;

    VoucherListClickListener(VoucherListActivity$$ViewBinder binder, VoucherListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPayClick();
    }
}
