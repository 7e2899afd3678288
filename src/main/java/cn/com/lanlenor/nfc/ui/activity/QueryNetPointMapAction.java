/*
 * Toolbar action that passes its icon id to the parent constructor. On each click it opens
 * QueryMapActivity with the boolean extra isSearchAll set to true, leaving the list screen open
 * beneath.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.content.Intent;
import android.view.View;

class QueryNetPointMapAction extends cn.com.lanlenor.nfc.ui.widget.ActionClickListener {
  final QueryNetPointActivity activity;

  QueryNetPointMapAction(QueryNetPointActivity activity, int iconId) {
    super(iconId);
    this.activity = activity;
  }

  @Override
  public void performAction(View view) {
    // 跳转地图界面
    Intent intent = new Intent(activity, QueryMapActivity.class);
    intent.putExtra("isSearchAll", true);
    activity.startActivity(intent);
  }
}
