/*
 * Caches the four views of an item_card_number row, found once when the row is inflated, so
 * CardNumberAdapter can rebind recycled rows without new lookups.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

class CardNumberViewHolder {
    TextView numberText;
    TextView suffixText;
    TextView deleteButton;
    RelativeLayout container;
    final CardNumberAdapter adapter;

    public CardNumberViewHolder(CardNumberAdapter adapter, View v) {
        this.adapter = adapter;
        numberText = (TextView) v.findViewById(R.id.number_text);
        suffixText = (TextView) v.findViewById(R.id.suffix_text);
        deleteButton = (TextView) v.findViewById(R.id.delete_button);
        // The casts require card_no_layout in the layout to be a RelativeLayout, and delete_button
        // to be a TextView.
        container = (RelativeLayout) v
                .findViewById(R.id.card_no_layout);
    }
}
