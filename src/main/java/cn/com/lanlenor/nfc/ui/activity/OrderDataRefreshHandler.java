/*
 * Pull-to-refresh handler for QueryOrderDataActivity. Starting a refresh requests data by calling
 * requestData(3) and then sets pageIndex back to 1.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OrderDataRefreshHandler implements PtrHandler {

    final QueryOrderDataActivity activity;

    OrderDataRefreshHandler(QueryOrderDataActivity target) {
        this.activity = target;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.requestData(3);
        // This runs after requestData(3) has been called, so that call still sees the previous
        // pageIndex.
        activity.pageIndex = 1;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the order list itself is scrolled to its top, as judged by
        // the library's default check on that list view.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.orderListView.getListView(), header);
    }
}
