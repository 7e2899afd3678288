package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Starts a refund by passing the clicked view to goToRefund, after the debouncing base class has
 * filtered out rapid repeat clicks before doClick runs.
 */
class TradeDetailRefundClickListener extends DebouncingOnClickListener {

    final TradeDetailActivity$$ViewBinder binder;
    final TradeDetailActivity activity;

    TradeDetailRefundClickListener(TradeDetailActivity$$ViewBinder binder, TradeDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.goToRefund(view);
    }
}
