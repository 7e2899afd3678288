package cn.com.lanlenor.nfc.ui.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Load-more for the order list: prepares paging state, then loads with mode 2.
 */
class OrderDataLoadMoreListener implements LoadMoreHandler {

    final QueryOrderDataActivity activity;

    OrderDataLoadMoreListener(QueryOrderDataActivity target) {
        this.activity = target;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Must run before requestData(2) so the load uses the prepared state.
        activity.prepareLoadMore();
        activity.requestData(2);
    }
}
