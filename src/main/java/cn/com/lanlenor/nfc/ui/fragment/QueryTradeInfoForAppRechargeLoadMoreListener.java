/*
 * Pages in more trade records when the list's load-more trigger fires.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class QueryTradeInfoForAppRechargeLoadMoreListener
  implements LoadMoreHandler
{
  final QueryTradeInfoForAppRecharge recharge;

  QueryTradeInfoForAppRechargeLoadMoreListener(QueryTradeInfoForAppRecharge recharge)
  {
    this.recharge = recharge;
  }
  
  @Override
  public void onLoadMore(LoadMoreContainer container)
  {
    // The page counter is advanced before loadData(2) is called, so the request sees the next page
    // number.
    this.recharge.currentPage++;
    this.recharge.loadData(2);
  }
}
