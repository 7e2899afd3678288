/*
 * Opens the detail screen for a tapped website in the list, passing the website and a true flag as
 * extras.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanlenor.nfc.model.Website;

class QueryNetPointItemClickListener implements AdapterView.OnItemClickListener {
  final QueryNetPointActivity activity;

  QueryNetPointItemClickListener(QueryNetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // A tap at the position equal to the adapter's count, one past its last item, opens nothing.
    if (position != activity.websiteAdapter.getCount()) {
      Website website = activity.websiteAdapter.getItem(position);
      Intent intent = new Intent(activity.context, NetPointActivity.class);
      intent.putExtra("website", website);
      // The flag is stored under the key held in NetPointActivity.extraKeyPrefix.
      intent.putExtra(NetPointActivity.extraKeyPrefix, true);
      activity.startActivity(intent);
    }
  }
}
