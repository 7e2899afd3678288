package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.graphics.Color;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.InfoObj;
import com.dallanex.adapter.SimpleAdapter;
import com.dallanex.adapter.ViewHolder;

import java.util.List;

/**
 * Binds each InfoObj to a list row: the name goes into deviceName, and the checked flag picks the
 * text color of deviceName and the background of the blueTooth view.
 */
class SupportModelsAdapter extends SimpleAdapter<InfoObj> {

    final SupportModelsActivity activity;

    SupportModelsAdapter(SupportModelsActivity activity, Context context, int layoutId, List<InfoObj> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder viewHolder, InfoObj item) {
        viewHolder.setText(R.id.deviceName, item.getName());
        // Each branch sets both colors, so a row reused for another item never keeps the previous
        // item's look. Checked rows get orange-red text on light gray, other rows gray text on
        // white.
        if (item.isChecked()) {
            viewHolder.setTextColor(R.id.deviceName, Color.parseColor("#FB5514"));
            viewHolder.setBackgroundColor(R.id.blueTooth, Color.parseColor("#eeeeee"));
        } else {
            viewHolder.setTextColor(R.id.deviceName, Color.parseColor("#666666"));
            viewHolder.setBackgroundColor(R.id.blueTooth, Color.parseColor("#ffffff"));
        }
    }
}
