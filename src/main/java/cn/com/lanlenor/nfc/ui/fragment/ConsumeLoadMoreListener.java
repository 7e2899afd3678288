/*
 * Load-more callback for the consume trade list. It holds the QueryTradeInfoForConsume fragment
 * given at construction.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ConsumeLoadMoreListener implements LoadMoreHandler {

    final QueryTradeInfoForConsume consumeFragment;

    ConsumeLoadMoreListener(QueryTradeInfoForConsume consumeFragment) {
        this.consumeFragment = consumeFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }
}
