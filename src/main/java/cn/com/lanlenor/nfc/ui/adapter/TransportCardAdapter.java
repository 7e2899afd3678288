/*
 * Lists transit card transactions with alternating row colors, a formatted timestamp, a signed
 * amount and a branch name looked up from terminal-number prefixes. Rows reuse a cached
 * TransportCardViewHolder. The branch map passed to the constructor is read on every bind.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.TransportCard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 交通卡查询适配器
 *
 */
@SuppressLint("SimpleDateFormat")
public class TransportCardAdapter extends BaseListAdapter<TransportCard> {

    /**
     * Maps a five-character terminal prefix, or a single leading character, to a branch name. It
     * must be non-null whenever an item has a terminal number.
     */
    private HashMap<String, String> branchNames;

    public TransportCardAdapter(Context context, List<TransportCard> items, HashMap<String, String> branchNames) {
        super(context, items);
        this.branchNames = branchNames;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransportCardViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transportcard_query, null);
            vh = new TransportCardViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (TransportCardViewHolder) convertView.getTag();
        }

        // Even positions get a light blue background and odd ones white. Both are set so that
        // recycled rows take the right color.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#e6f4fe"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        TransportCard item = getItem(position);
        if (item != null) {
            try {
                // getDate() and getTime() together must form a 14-digit yyyyMMddHHmmss string. If
                // parsing fails, the date text is cleared.
                Date data = new SimpleDateFormat("yyyyMMddHHmmss").parse(item.getDate() + item.getTime());
                vh.dateView.setText(new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(data));
            } catch (ParseException e) {
                vh.dateView.setText("");
            }
            // Amounts are whole hundredths: "1250" becomes "12.50", with a minus for transType 2
            // and a plus otherwise. A null or non-numeric amount makes parseFloat throw.
            if ("2".equals(item.getTransType())) {
                vh.amountView.setText("-" + String.format("%.2f", Float.parseFloat(item.getAmount()) / 100));
            } else {
                vh.amountView.setText("+" + String.format("%.2f", Float.parseFloat(item.getAmount()) / 100));
            }
            vh.amountView.setTextColor(context.getResources().getColor(R.color.price_red));
            if (item.getTerminalNo() != null && item.getTerminalNo().length() > 0) {
                // The prefix is at most five characters: "12345678" gives "12345", while "123"
                // stays "123".
                String terminalNo = item.getTerminalNo().substring(0, Math.min(5, item.getTerminalNo().length()));
                String brancheName = "——";
                // A key equal to the five-character prefix, or failing that to the first character,
                // sets the name. With no match it stays "——", and for transType "1" it becomes "合作商户"
                // instead.
                for (String string : branchNames.keySet()) {
                    if (terminalNo.equals(string)) {
                        brancheName = branchNames.get(string);
                    }
                    // With terminal "12345678" and keys "12345" and "1", the "12345" name is used,
                    // because the first-character match is skipped whenever the full prefix is a
                    // key.
                    if (terminalNo.substring(0, 1).equals(string) && !branchNames.containsKey(terminalNo)) {
                        brancheName = branchNames.get(string);
                    }
                    // This check sits inside the loop, so with an empty map the loop never runs
                    // and the name stays "——" even for transType 1.
                    if ("1".equals(item.getTransType()) && brancheName.equals("——")) {
                        brancheName = "合作商户";
                    }
                }
                vh.branchView.setText(brancheName);
            } else {
                // Clearing the text keeps a recycled row from showing an earlier branch.
                vh.branchView.setText("");
            }
        }
        return convertView;
    }

}
