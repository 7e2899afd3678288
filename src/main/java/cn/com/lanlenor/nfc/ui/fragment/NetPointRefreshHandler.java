/*
 * Pull-to-refresh handler for the net point trade list. A pull reloads page one and resets the
 * fragment's page counter. A pull may start only when the fragment's list cannot scroll further
 * up.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NetPointRefreshHandler implements PtrHandler {

    final QueryTradeInfoForNetPoint netPointFragment;

    NetPointRefreshHandler(QueryTradeInfoForNetPoint netPointFragment) {
        this.netPointFragment = netPointFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        netPointFragment.loadData(1);
        // Puts the page counter back to 1 to match the page just requested.
        netPointFragment.currentPage = 1;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The fragment's own list view is checked instead of the content argument, so the gesture
        // follows that list's scroll position.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, netPointFragment.showTradeInfoList.getListView(), header);
    }
}
