/*
 * Opens QueryTradeActivity for a tapped card row, passing its card number and a channel type of 0
 * as extras.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.ui.activity.QueryTradeActivity;

class BindingCardClickListener implements View.OnClickListener {

    final int position;
    final BindingCardAdapter adapter;

    BindingCardClickListener(BindingCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QueryTradeActivity.class);
        // The item is looked up by position when tapped, not when bound, so it reflects the
        // adapter's list at that moment.
        intent.putExtra("cardNo", adapter.items.get(position).getCardNo());
        intent.putExtra("chanel_type", 0);
        adapter.context.startActivity(intent);
    }

}
