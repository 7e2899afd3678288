/*
 * Connects pull-to-refresh to the ticket list. A started refresh calls the fragment's reload with
 * 2. A pull is allowed only when the library's default check finds that the fragment's inner list
 * view can be pulled down.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TicketRefreshHandler implements PtrHandler {

  final TicketFragment fragment;

  TicketRefreshHandler(TicketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    fragment.reload(2);
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView.getListView(), header);
  }
}
