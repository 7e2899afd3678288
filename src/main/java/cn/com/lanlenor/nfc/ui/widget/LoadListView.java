/*
 * Adds a footer-based "load more" trigger to a list. Scroll callbacks record how far down the list
 * reaches. When scrolling stops with the last row on screen, the registered listener is asked once
 * for more data. A loading flag blocks further requests until the caller reports completion
 * through loadComplete. setEnableLoad swaps the footer between its loading view and its fail view.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.com.lanlenor.nfc.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {

	private int totalItemCount;
	/**
	 * Index just past the last visible row. It equals totalItemCount exactly when the end of the
	 * list, footer included, is on screen.
	 */
	private int lastVisiblePosition;
	/**
	 * Stays true from a load request until loadComplete, so repeated idle events at the bottom do
	 * not call the listener twice.
	 */
	private boolean loading;
	private View footerView;
	private boolean enableLoad = true;
	private LoadListener loadListener;

	public LoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoadListView(final Context context) {
		super(context);
		initView(context);
	}

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		footerView = LayoutInflater.from(context).inflate(
				R.layout.comm_list_footer, null);
		footerView.findViewById(R.id.load_more_loading_view).setVisibility(
				View.GONE);
		this.addFooterView(footerView);
		setOnScrollListener(this);
	}

	public void loadComplete() {
		loading = false;
		if (!enableLoad) {
			footerView.findViewById(R.id.load_more_loading_view).setVisibility(
					View.GONE);
			footerView.findViewById(R.id.load_more_load_fail_view)
					.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 12 with 8 visible gives 20, and with 20 items in total the bottom
		// has been reached.
		lastVisiblePosition = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Every scroll-state change first shows the spinner. The disabled branch then hides it
		// again in favour of the fail view.
		footerView.findViewById(R.id.load_more_loading_view).setVisibility(
				View.VISIBLE);
		if (!enableLoad) {
			footerView.findViewById(R.id.load_more_loading_view).setVisibility(
					View.GONE);
			footerView.findViewById(R.id.load_more_load_fail_view)
					.setVisibility(View.VISIBLE);
			footerView.setClickable(false);
		} else if (totalItemCount == lastVisiblePosition
				&& scrollState == SCROLL_STATE_IDLE) {
			if (!loading) {
				loading = true;
				loadListener.onLoadMore();
			}
		}
	}

	public void setEnableLoad(boolean enableLoad) {
		this.enableLoad = enableLoad;
		if (enableLoad) {
			footerView.findViewById(R.id.load_more_loading_view).setVisibility(
					View.VISIBLE);
			footerView.findViewById(R.id.load_more_load_fail_view)
					.setVisibility(View.GONE);
		} else {
			footerView.findViewById(R.id.load_more_loading_view).setVisibility(
					View.GONE);
			footerView.findViewById(R.id.load_more_load_fail_view)
					.setVisibility(View.VISIBLE);
		}
	}

	public void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}
}
