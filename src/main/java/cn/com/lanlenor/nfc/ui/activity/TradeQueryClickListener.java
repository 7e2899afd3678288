/*
 * Debounced click binding on QueryTradeActivity that passes the clicked view to clickQueryBtn. The
 * butterknife base class filters out rapid repeat clicks first.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeQueryClickListener extends DebouncingOnClickListener {

    final QueryTradeActivity$$ViewBinder binder;
    final QueryTradeActivity activity;

    TradeQueryClickListener(QueryTradeActivity$$ViewBinder binder , QueryTradeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
         activity.clickQueryBtn(view);
    }
}
