package cn.com.lanlenor.nfc.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load-more for the ticket list.
 */
class TicketLoadMoreListener implements LoadMoreHandler {

  final TicketFragment fragment;

  TicketLoadMoreListener(TicketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(LoadMoreContainer loadMoreContainer) {
    // The page moves on before request 3 is issued, in this order.
    fragment.resetPage();
    fragment.requestData(3, true);
  }
}
