/*
 * Captures one card number when a row is bound, and on click passes it to onCardClicked on the
 * listener its adapter holds at the moment of the click.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class CardNumberClickListener implements OnClickListener {
    final String cardNo;
    final CardNumberAdapter adapter;

    CardNumberClickListener(CardNumberAdapter adapter, String cardNo) {
        this.adapter = adapter;
        this.cardNo = cardNo;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCardClicked(cardNo);
    }
}
