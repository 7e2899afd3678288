/*
 * Adds pull-down-to-refresh to a body view. setAdapter stacks the adapter's body view and a header
 * that a negative top margin places just above the top edge, and scrolling the layout to a
 * negative Y reveals that header. dispatchTouchEvent turns vertical finger movement into
 * pullOffset and reports progress through onPullDown. When the finger is released past the header
 * height, it pins the header open and calls startRefresh, which calls adapter.onRequest.
 * onRefreshComplete posts finishRunnable so that the refreshing state lasts at least one second.
 * setAdapter must be called before touches arrive, since canStartPull reads the adapter directly.
 */
package com.mob.tools.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshView extends RelativeLayout {

	public PullToRefreshView(Context context) {
		super(context);
		initRunnable();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRunnable();
	}
	
	public PullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
		initRunnable();
	}

	/**
	 * While true, drags move the header without progress callbacks, and any release snaps it back
	 * to fully open.
	 */
	private boolean refreshing;
	private boolean reversing;
	private View bodyView;
	private View headerView;
	private RefreshAdapter adapter;
	private Runnable finishRunnable;
	private float lastTouchY;
	/**
	 * The number of pixels of header revealed; it grows by half the finger travel.
	 */
	private int pullOffset;
	private int headerHeight;
	private long refreshStartTime;

	/**
	 * Builds a CANCEL event with the same times, position and meta state, so the children stop
	 * tracking a gesture this view has taken over.
	 */
	private MotionEvent toCancelEvent(MotionEvent event) {
		long downTime = event.getDownTime();
		long eventTime = event.getEventTime();
		int action = MotionEvent.ACTION_CANCEL;
		float x = event.getX();
		float y = event.getY();
		int metaState = event.getMetaState();
		return MotionEvent.obtain(downTime, eventTime, action, x, y, metaState);
	}
	
	private void initRunnable(){
		finishRunnable = new RefreshRunnable(this);
	}
	
	private void startRefresh(){
		refreshStartTime = System.currentTimeMillis();
		refreshing = true;
		if(adapter != null){
			adapter.onRequest();
		}
	}
	
	/*package*/ final void stopRefreshing(){
		refreshing = false;
	}
	
	/*package*/ final void resetPull(){
		pullOffset = 0;
		scrollTo(0, 0);
		if(adapter != null){
			adapter.onReversed();
		}
	}

	private boolean canStartPull() {
		// No pull begins while reversing is set, or while the adapter reports it is not ready, for
		// example when the body is not scrolled to the top.
		return !reversing && adapter.isPullReady();
	}
	
	public void onRefreshComplete(){
		long now = System.currentTimeMillis();
		long fd = now - refreshStartTime;
		// Keeps the refresh visible for at least 1000 ms. Example: a refresh that started 300 ms
		// ago posts finishRunnable with a delay of 700 ms.
		if(fd < 1000){
			postDelayed(finishRunnable, 1000 - fd);
		}else{
			post(finishRunnable);
		}
	}
	
	/**
	 * Opens the header to its full height. onRequest is called only when request is true.
	 */
	public void showRefreshing(boolean request) {
		pullOffset = headerHeight;
		scrollTo(0, -pullOffset);
		if (request) {
			startRefresh();
		}
	}
	
	public boolean dispatchTouchEvent(MotionEvent event) {
		int eventAction = event.getAction();
		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			if (refreshing) {
				pullOffset = headerHeight;
				scrollTo(0, -pullOffset);
			} else {
				// Releasing beyond the full header height triggers a refresh. A smaller, non-zero
				// pull springs back and reports 0 progress.
				if (pullOffset > headerHeight) {
					pullOffset = headerHeight;
					scrollTo(0, -pullOffset);
					if (adapter != null) {
						adapter.onPullDown(100);
					}
					startRefresh();
					// The release reaches the children as a cancel, so it is not taken as a tap.
					event = toCancelEvent(event);
				} else if (pullOffset != 0) {
					resetPull();
					if (adapter != null) {
						adapter.onPullDown(0);
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float y = event.getY();
			if (refreshing || canStartPull()) {
				// The compound assignment truncates to int. Example: pullOffset 10 with a 3 px
				// move gives 10 + 1.5 = 11.
				pullOffset += (y - lastTouchY) / 2;
				if (pullOffset > 0) {
					scrollTo(0, -pullOffset);
					if (!refreshing && adapter != null) {
						// Progress in percent; it can pass 100. Example: a header of 80 px and
						// pullOffset 40 report 50.
						adapter.onPullDown(100 * pullOffset / headerHeight);
					}
					// While the header is being pulled, the children receive a cancel instead of
					// the move.
					event = toCancelEvent(event);
				} else {
					pullOffset = 0;
					scrollTo(0, 0);
				}
			}
			lastTouchY = y;
			break;
		}
		}
		return super.dispatchTouchEvent(event);
	}

	public void setAdapter(RefreshAdapter adapter) {
		this.adapter = adapter;
		removeAllViews();

		bodyView = (View) adapter.getBodyView();
		LayoutParams bodyParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    bodyParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE); 
	    bodyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE); 
	    bodyParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); 
		addView(bodyView, bodyParams);

		headerView = adapter.getHeaderView();
		// Measuring with unspecified specs gives the header's natural height, which sets both the
		// pull threshold and the header's offset.
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams headerParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, headerHeight);
	    headerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE); 
	    headerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE); 
	    headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); 
	    // The negative margin hides the header above the top, and scrolling to -headerHeight shows
	    // it completely.
	    headerParams.topMargin = -headerHeight;
		addView(headerView, headerParams);
	}

}
