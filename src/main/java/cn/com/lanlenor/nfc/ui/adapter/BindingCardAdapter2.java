/*
 * Binds each BindingCard to an item_channel_card2 row that shows the card number in four-character
 * groups, followed by its check number, next to a lock icon. The icon's state comes from the
 * boundCardNos list. A number found in that list shows a closed, disabled lock, and any other
 * number shows an open, enabled one. setBoundCardNos swaps the list, and rows pick up the new list
 * the next time they are bound.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.bonus.card.list.callback.BonusCardCallback;
import cn.com.lanlenor.nfc.model.BindingCard;

import java.util.List;

public class BindingCardAdapter2 extends BaseListAdapter<BindingCard> {
    /**
     * Entries are matched against each item's getCardNo() value with exact String equality. The
     * list must be non-null before getView runs.
     */
    private List<String> boundCardNos;
    BonusCardCallback listener;

    public void setListener(BonusCardCallback listener) {
        this.listener = listener;
    }

    public BindingCardAdapter2(Context context, List<BindingCard> items, List<String> boundCardNos) {
        super(context, items);
        this.boundCardNos = boundCardNos;
    }

    public void setBoundCardNos(List<String> boundCardNos) {
        this.boundCardNos = boundCardNos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder viewHolder;

        // A new row inflates the layout and stores its holder as the tag. A recycled row reuses
        // the stored holder, so views are looked up only once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_channel_card2, null);
            viewHolder = new ChannelViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }

        String cardno = items.get(position).getCardNo();

        StringBuilder sb = new StringBuilder();
        // The card number needs at least 16 characters, or substring throws. For example,
        // "1234567890123456" becomes "1234 5678 9012 3456", and then a space and the check number
        // are appended.
        sb.append(cardno.substring(0, 4)).append(" ").append(cardno.substring(4, 8)).append(" ").append(cardno.substring(8, 12)).append(" ").append(cardno.substring(12, 16));
        sb.append(" ").append(items.get(position).getCardchkno());

        viewHolder.title.setText(sb.toString());
        // A fresh listener is attached on every bind, so a recycled row never keeps the card
        // number of the item it showed before.
        viewHolder.icon.setOnClickListener(new ChannelClickListener(this, cardno));

        // Both branches set the enabled state and the image, because a recycled row may still
        // carry the other state.
        if (boundCardNos.contains(cardno)) {
            viewHolder.icon.setEnabled(false);
            viewHolder.icon.setImageResource(R.drawable.ic_lock_white_24dp);
        } else {
            viewHolder.icon.setEnabled(true);
            viewHolder.icon.setImageResource(R.drawable.ic_lock_open_white_24dp);
        }

        return convertView;
    }
}
