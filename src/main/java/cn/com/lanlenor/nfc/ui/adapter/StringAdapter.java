/*
 * Shows a list of strings as spinner-style rows, one text view per row.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanlenor.nfc.R;

import java.util.List;

/**
 * 字符串适配器
 *
 */
public class StringAdapter extends BaseListAdapter {

    private LayoutInflater inflater;

    public StringAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows have no view holder, so the text view is looked up on every bind.
            convertView = inflater.from(context).inflate(R.layout.item_spinner, null);
        }

        // The raw base adapter returns Object, so every item must be a String or this cast throws.
        String data = (String) getItem(position);
        TextView txt = (TextView) convertView.findViewById(R.id.spinner_text);
        txt.setText(data);
        return convertView;
    }

}
