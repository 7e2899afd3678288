/*
 * Pull-to-refresh handler for the website list, choosing the reload request from the activity's
 * requestType.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class QueryNetPointRefreshListener implements PtrHandler {
  final QueryNetPointActivity activity;

  QueryNetPointRefreshListener(QueryNetPointActivity queryNetPointActivity) {
    this.activity = queryNetPointActivity;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
    // A requestType of 1 refreshes with code 1; any other value, such as 0 or 2, refreshes with
    // code 3.
    if (activity.requestType == 1) {
      activity.requestData(1);
    } else {
      activity.requestData(3);
    }
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // Pull-down is allowed only when the wrapped ListView, not the outer container, can no longer
    // scroll up, as judged by PtrDefaultHandler.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.queryNetPointLv.getListView(), header);
  }
}
