/*
 * Lists card-number strings in item_card_number rows. A non-empty entry shows its first twelve
 * characters and its last four in separate views, on a white background with a delete button. An
 * empty or null entry becomes a gray placeholder with all three views hidden. A tap on delete
 * passes that row's number to the listener through CardNumberClickListener.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.bonus.card.list.callback.BonusCardCallback;

import java.util.List;

public class CardNumberAdapter extends BaseListAdapter<String> {

    private int mode;
    /**
     * This field is package-private so CardNumberClickListener can read it when a button is
     * tapped. It has to be set through setListener before any delete button is clicked.
     */
    BonusCardCallback listener;

    public CardNumberAdapter(Context context, List<String> items, int mode) {
        super(context, items);
        this.mode = mode;
    }

    public void setListener(BonusCardCallback listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardNumberViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_card_number, null);
            viewHolder = new CardNumberViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CardNumberViewHolder) convertView.getTag();
        }

        // Both branches set visibility and background, because a recycled row may have shown the
        // opposite kind of entry.
        if (!TextUtils.isEmpty(items.get(position))) {
            String cardNo = items.get(position);
            viewHolder.numberText.setVisibility(View.VISIBLE);
            viewHolder.suffixText.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.container.setBackgroundResource(R.drawable.layout_shape_white);
            // Non-empty numbers need at least 16 characters. For example, "1234567890123456" shows
            // "123456789012" with the suffix "3456", and any characters after the sixteenth are
            // not shown.
            viewHolder.numberText
                    .setText(cardNo.substring(0, 12));
            viewHolder.suffixText
                    .setText(cardNo.substring(12, 16));

            viewHolder.deleteButton.setOnClickListener(new CardNumberClickListener(this, cardNo));
        } else {
            // The delete button is hidden here, so a listener left over from an earlier binding of
            // this row cannot be triggered.
            viewHolder.numberText.setVisibility(View.GONE);
            viewHolder.suffixText.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.container
                    .setBackgroundResource(R.drawable.layout_shape_gray);
        }

        return convertView;
    }
}
