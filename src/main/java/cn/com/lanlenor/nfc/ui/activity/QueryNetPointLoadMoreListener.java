/*
 * Load-more handler that asks QueryNetPointActivity for data with request code 2 each time the
 * list container calls for more items.
 */
package cn.com.lanlenor.nfc.ui.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class QueryNetPointLoadMoreListener implements LoadMoreHandler {
  final QueryNetPointActivity activity;

  QueryNetPointLoadMoreListener(QueryNetPointActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(LoadMoreContainer loadMoreContainer) {
    activity.requestData(2);
  }
}
