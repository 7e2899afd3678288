// Replacement for cube-sdk's LoadMoreListViewContainer (the served one lacks a(), a(bool,bool), a(int,String), setLoadEnabled and a public onFinishInflate): asks for the next page when its list is scrolled to the end or its footer is tapped.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer, AbsListView.OnScrollListener {

    private AbsListView listView;
    private TextView footer;
    private LoadMoreHandler handler;
    private boolean enabled = true;
    private boolean loading;
    private boolean hasMore = true;
    private boolean error;
    private boolean userScrolled;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    /** Takes the list added as first child (PTRListView calls this by hand after adding it). */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        listView = (AbsListView) getChildAt(0);
        listView.setOnScrollListener(this);
    }

    /** Adds the footer that shows the load state; a tap on it asks for the next page. */
    public void a() {
        if (footer != null || !(listView instanceof ListView)) {
            return;
        }
        footer = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                error = false;
                loadMore();
            }
        });
        ((ListView) listView).addFooterView(footer, null, false);
        showState();
    }

    /** A page has arrived: emptyResult when the list is empty, hasMore when another page exists. */
    public void a(boolean emptyResult, boolean hasMore) {
        loading = false;
        error = false;
        this.hasMore = hasMore;
        if (footer != null) {
            footer.setText(emptyResult ? "暂无数据" : hasMore ? "点击加载更多" : "没有更多了");
            footer.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    /** Loading the page failed: the footer says so, and only a tap on it asks again. */
    public void a(int errorCode, String errorMessage) {
        loading = false;
        error = true;
        if (footer != null) {
            footer.setText(errorMessage != null ? errorMessage : "加载失败，点击重试");
        }
    }

    public void setLoadEnabled(boolean enabled) {
        this.enabled = enabled;
        showState();
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    private void showState() {
        if (footer != null) {
            footer.setVisibility(enabled ? VISIBLE : GONE);
            footer.setText(loading ? "加载中..." : hasMore ? "点击加载更多" : "没有更多了");
        }
    }

    private void loadMore() {
        if (!enabled || loading || !hasMore || error || handler == null) {
            return;
        }
        loading = true;
        showState();
        handler.onLoadMore(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            userScrolled = true;
        }
    }

    /** A user's scroll that shows the last row asks for the next page. */
    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        if (userScrolled && totalCount > 0 && firstVisible + visibleCount >= totalCount) {
            userScrolled = false;
            loadMore();
        }
    }
}
