/*
 * On click, builds a market intent for a fixed package using the context of the owning
 * RechargeClickListener and starts it if something can resolve it; otherwise it shows a toast
 * saying no app market was found.
 */
package cn.com.lanlenor.nfc.utils;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class DownloadAppClickListener implements OnClickListener {
    final RechargeClickListener rechargeListener;

    DownloadAppClickListener(RechargeClickListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    public void onClick(View v) {
        Intent intent = MarketUtils.buildMarketIntent(rechargeListener.context, "com.watchdata.sharkeyII");
        if (!MarketUtils.isNotResolvable(rechargeListener.context, intent)) {
            rechargeListener.context.startActivity(intent);
        } else {
            ToastUtils.showToast(rechargeListener.context, "您的手机中未找到应用市场");
        }
    }
}
