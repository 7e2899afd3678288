/*
 * Load-more callback for the net point trade list. It holds the QueryTradeInfoForNetPoint fragment
 * given at construction.
 */
package cn.com.lanlenor.nfc.ui.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class NetPointLoadMoreListener implements LoadMoreHandler {

    final QueryTradeInfoForNetPoint netPointFragment;

    NetPointLoadMoreListener(QueryTradeInfoForNetPoint netPointFragment) {
        this.netPointFragment = netPointFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
    }
}
