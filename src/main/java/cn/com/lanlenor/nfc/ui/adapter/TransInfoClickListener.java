/*
 * Click listener that opens TradeDetailNetPointActivity for one transaction, starting it from the
 * adapter's context.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanlenor.nfc.model.TransInfo;
import cn.com.lanlenor.nfc.ui.activity.TradeDetailNetPointActivity;

class TransInfoClickListener implements OnClickListener {
    final TransInfo data;
    final TransInfoAdapter adapter;

    TransInfoClickListener(TransInfoAdapter adapter, TransInfo data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, TradeDetailNetPointActivity.class);
        Bundle bundle = new Bundle();
        // The record travels as a Serializable extra under the key transInfo, so the detail screen
        // has to read it with that same key.
        bundle.putSerializable("transInfo", this.data);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
