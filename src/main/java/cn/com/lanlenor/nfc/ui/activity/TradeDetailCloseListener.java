package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

/**
 * Closes the trade detail screen by finishing TradeDetailActivity whenever its bound view is
 * clicked.
 */
class TradeDetailCloseListener implements View.OnClickListener {

    final TradeDetailActivity activity;

    TradeDetailCloseListener(TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
