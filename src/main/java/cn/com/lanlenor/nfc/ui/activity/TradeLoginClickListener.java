package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that calls netpointSearch on the activity; the view is not passed on.
 */
class TradeLoginClickListener extends DebouncingOnClickListener {

    final QueryTradeActivity$$ViewBinder binder;
    final QueryTradeActivity activity;

    TradeLoginClickListener(QueryTradeActivity$$ViewBinder binder , QueryTradeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.netpointSearch();
    }
}
