/*
 * Drives pull-to-refresh for the trade list. It decides whether a pull may start and reloads the
 * data when one does.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class QueryTradeInfoForAppRechargeRefreshListener
  implements PtrHandler
{
  final QueryTradeInfoForAppRecharge recharge;

  QueryTradeInfoForAppRechargeRefreshListener(QueryTradeInfoForAppRecharge recharge)
  {
    this.recharge = recharge;
  }
  
  @Override
  public void onRefreshBegin(PtrFrameLayout frame)
  {
    // The page counter is set back to 1 after loadData(3) is called, so later load-more steps
    // count up again from page 1.
    this.recharge.loadData(3);
    this.recharge.currentPage = 1;
  }
  
  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    // A pull is allowed only when the inner list view is scrolled to its top; that list is checked
    // instead of the content argument.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.recharge.showTradeInfoList.getListView(), header);
  }
}
