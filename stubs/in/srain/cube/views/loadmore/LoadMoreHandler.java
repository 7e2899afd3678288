// Replacement for cube-sdk's LoadMoreHandler: told when the list wants its next page.
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);
}
