/*
 * List adapter that shows each InfoObj option as its name, with colours marking whether it is the
 * checked option.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Context;
import android.graphics.Color;

import cn.com.lanlenor.nfc.R;
import cn.com.lanlenor.nfc.model.InfoObj;

import com.dallanex.adapter.ViewHolder;

import java.util.List;

class QueryNetPointInfoAdapter extends com.dallanex.adapter.SimpleAdapter<InfoObj> {
  final QueryNetPointActivity activity;

  QueryNetPointInfoAdapter(QueryNetPointActivity activity, Context context, int itemViewResourceId, List<InfoObj> datas) {
    super(context, itemViewResourceId, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder holder, InfoObj item) {
    holder.setText(R.id.tv_item_name, item.getName());
    // A checked item gets orange-red text on a light grey row, and every other item gets grey text
    // on white. After a filter selection has marked one option, only that row looks highlighted.
    if (item.isChecked()) {
      holder.setTextColor(R.id.tv_item_name, Color.parseColor("#FB5514"));
      holder.setBackgroundColor(R.id.ll_item, Color.parseColor("#eeeeee"));
    } else {
      holder.setTextColor(R.id.tv_item_name, Color.parseColor("#666666"));
      holder.setBackgroundColor(R.id.ll_item, Color.WHITE);
    }
  }
}
