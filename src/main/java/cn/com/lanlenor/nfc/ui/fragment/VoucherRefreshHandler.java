/*
 * Connects pull-to-refresh to the voucher order list. A started refresh calls the fragment's
 * reloadOrders. A pull is allowed only when the library's default check finds that the fragment's
 * inner order list view can be pulled down.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class VoucherRefreshHandler implements PtrHandler {
  final VoucherFragment fragment;

  VoucherRefreshHandler(VoucherFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    fragment.reloadOrders();
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.orderListView.getListView(), header);
  }
}
