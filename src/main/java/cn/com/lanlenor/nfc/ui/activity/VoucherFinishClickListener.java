package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls onCallClick on each click of the bound view, after the debouncing base class has filtered
 * out rapid repeat clicks before doClick runs.
 */
class VoucherFinishClickListener extends DebouncingOnClickListener {

    final VoucherFinishActivity$$ViewBinder binder;
    final VoucherFinishActivity activity;

    VoucherFinishClickListener(VoucherFinishActivity$$ViewBinder binder, VoucherFinishActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCallClick();
    }
}
