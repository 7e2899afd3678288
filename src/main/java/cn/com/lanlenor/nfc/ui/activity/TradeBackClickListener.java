package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * Back click that calls onCardReadReady on the activity.
 */
class TradeBackClickListener implements View.OnClickListener {

    final QueryTradeActivity activity;

    TradeBackClickListener(QueryTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCardReadReady();
    }
}
