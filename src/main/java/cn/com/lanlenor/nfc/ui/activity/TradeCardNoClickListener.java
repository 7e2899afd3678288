/*
 * Debounced click binding on QueryTradeActivity that hands the clicked view to
 * clickCardNoEditView. The butterknife base class drops rapid repeat clicks first.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeCardNoClickListener extends DebouncingOnClickListener {

    final QueryTradeActivity$$ViewBinder binder;
    final QueryTradeActivity activity;

    TradeCardNoClickListener(QueryTradeActivity$$ViewBinder binder , QueryTradeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.clickCardNoEditView(view);
    }
}
