/*
 * Shows each bound card as one list row whose number is split into four groups of four, followed
 * by its check number. A badge marks rows whose number is in the bound-card list. Rows reuse a
 * cached BindingCardViewHolder. Each bind attaches a BindingCardClickListener that opens the trade
 * query screen for that row.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.BindingCard;

import java.util.List;

public class BindingCardAdapter extends BaseListAdapter<BindingCard> {
    private String cardNo;
    private List<String> boundCards;

    public BindingCardAdapter(Context context, List<BindingCard> items, List<String> boundCards) {
        super(context, items);
        this.boundCards = boundCards;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindingCardViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_binding_card, null);
            vh = new BindingCardViewHolder(this, convertView);
            convertView.setTag(vh);
        } else {
            vh = (BindingCardViewHolder) convertView.getTag();
        }

        // The number needs at least 16 characters or substring throws; for example
        // "1234567890123456" with check number "7" shows "1234 5678 9012 3456 7".
        cardNo = items.get(position).getCardNo();
        String cardNo1 = cardNo.substring(0, 4);
        String cardNo2 = cardNo.substring(4, 8);
        String cardNo3 = cardNo.substring(8, 12);
        String cardNo4 = cardNo.substring(12, 16);
        vh.cardNoView.setText(cardNo1 + " " + cardNo2 + " " + cardNo3 + " " + cardNo4 + " "
                + items.get(position).getCardchkno());
        // A null list hides every badge. Both branches set visibility so that a recycled row keeps
        // no old badge.
        if (boundCards != null && boundCards.contains(cardNo)) {
            vh.badgeView.setVisibility(View.VISIBLE);
        } else {
            vh.badgeView.setVisibility(View.GONE);
        }

        vh.container.setOnClickListener(new BindingCardClickListener(this, position));

        return convertView;
    }

}
