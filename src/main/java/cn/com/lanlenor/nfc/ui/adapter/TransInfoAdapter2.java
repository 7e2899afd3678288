/*
 * Renders TransInfo records as striped rows, each showing a reformatted timestamp and an amount.
 * Even positions get a light blue background and odd ones white. The stripe is set on every bind,
 * so a recycled row takes the stripe of its new position. A null item leaves a recycled row's
 * earlier date and amount text in place.
 */
package cn.com.lanlenor.nfc.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.TransInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class TransInfoAdapter2 extends BaseListAdapter<TransInfo> {

    public TransInfoAdapter2(Context context, List<TransInfo> items) {
        super(context, items);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_trans_info2, null);
            viewHolder = new TransViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TransViewHolder) convertView.getTag();
        }

        TransInfo transInfo = getItem(position);

        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#e6f4fe"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        if (transInfo != null) {
            try {

                // Formatters are built per call; a sysDateTime that fails to parse clears the date
                // text.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
                // sysDateTime must follow the 14-digit year-month-day-hour-minute-second pattern.
                // It is printed back with dashes and a colon, and the seconds are dropped.
                Date date = sdf1.parse(transInfo.getSysDateTime());

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                viewHolder.dateText.setText(sdf2.format(date));
            } catch (ParseException ignored) {
                viewHolder.dateText.setText("");
            }


            // getAmt is parsed as a float and divided by 100, so "1234" shows as 12.34. A
            // non-numeric amount throws NumberFormatException, and the decimal separator follows
            // the default locale.
            viewHolder.amountText.setText(String.format("%.2f",
                    Float.parseFloat(transInfo.getAmt()) / 100));
        }

        return convertView;
    }
}
