/*
 * Opens NetPointActivity for the tapped network point in FindNetPointActivity's list and passes
 * the Website item as the website extra.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanlenor.nfc.model.Website;

class WebsiteItemClickListener implements AdapterView.OnItemClickListener {
  private final FindNetPointActivity activity;

  WebsiteItemClickListener(FindNetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // With 10 adapter items, positions 0 to 9 open a detail screen, and position 10, the trailing
    // row past the adapter's items, does nothing.
    if (position != activity.netPointAdapter.getCount()) {//最后一个位置显示的是：点击加载更多
      Website website = (Website) activity.netPointAdapter.getItem(position);

      Intent intent = new Intent(activity.context, NetPointActivity.class);
      intent.putExtra("website", website);
      activity.startActivity(intent);
    }
  }
}
