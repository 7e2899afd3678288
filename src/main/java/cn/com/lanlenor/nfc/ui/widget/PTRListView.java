/*
 * Wraps a plain ListView for pull-to-refresh and load-more. The list sits inside a
 * LoadMoreListViewContainer, which in turn is the child of this refresh frame. Every constructor
 * builds both views through initView. Callers then configure the list through the forwarding
 * methods here or take it from getListView, while load-more state and the handler go to the
 * container.
 */
package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.com.lanlenor.nfc.utils.DeviceUtils;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PTRListView extends PtrClassicFrameLayout {

	private ListView listView;
	private LoadMoreListViewContainer loadMoreContainer;
	private Context context;

	public PTRListView(Context context) {
		super(context);
		initView(context);
	}

	public PTRListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public PTRListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		listView = new ListView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(layoutParams);
		// A transparent selector hides the default highlight on pressed rows.
		listView.setSelector(android.R.color.transparent);
		listView.setVerticalScrollBarEnabled(false);
		loadMoreContainer = new LoadMoreListViewContainer(context);
		loadMoreContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		loadMoreContainer.addView(listView);
		// Called by hand because the container is built in code, so no inflation triggers this
		// step. It is called after the list has been added, so the list is already its child.
		loadMoreContainer.onFinishInflate();
		loadMoreContainer.setVerticalScrollBarEnabled(false);

		addView(loadMoreContainer);
	}

	public void loadMoreComplete() {
		if (loadMoreContainer != null)
			loadMoreContainer.a();
	}

	public void loadMoreCompleteWithState(boolean isEmpty, boolean hasMore) {
		if (loadMoreContainer != null)
			loadMoreContainer.a(isEmpty, hasMore);
	}

	public void triggerLoadMore() {
		if (loadMoreContainer != null)
			loadMoreContainer.a(1, null);
	}

	public int getHeaderViewsCount() {
		int count = 0;
		if (listView != null)
			count = listView.getHeaderViewsCount();
		return count;
	}

	public ListView getListView() {
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		if (listView != null)
			listView.setAdapter(adapter);
	}

	public void setDivider(int resid) {
		// resid is a drawable resource resolved through this view's resources.
		if (listView != null)
			listView.setDivider(getContext().getResources().getDrawable(resid));
	}

	public void setDividerColor(int color) {
		// color is a colour resource id, not an ARGB value, and it is resolved before being
		// wrapped in a drawable.
		if (listView != null)
			listView.setDivider(
					new ColorDrawable(getContext().getResources().getColor(color)));

	}

	public void setDividerHeight(int height) {
		// height passes through DeviceUtils.dpToPx with this view's context before reaching the
		// list, whose own setter takes pixels.
		if (listView != null) {
			listView.setDividerHeight(DeviceUtils.dpToPx(height, getContext()));
		}
	}

	public void setLoadEnabled(boolean enable) {
		if (loadMoreContainer != null)
			loadMoreContainer.setLoadEnabled(enable);
	}

	/**
	 * A disabled frame passes touches straight to the list, so pulling does not refresh.
	 */
	public void setRefreshEnabled(boolean enable) {
		setEnabled(enable);
	}

	public void setLoadMoreHandler(LoadMoreHandler handler) {
		if (loadMoreContainer != null)
			loadMoreContainer.setLoadMoreHandler(handler);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (listView != null)
			listView.setOnItemClickListener(listener);
	}
}
