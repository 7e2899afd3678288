/*
 * A GridView with no cache colour hint and no visible selector that reports its vertical scroll
 * offset to a ScrollCallback each time that offset is computed.
 */
package com.mob.tools.gui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollableGridView extends GridView implements ScrollListener {
	boolean scrollEnabled;
	private ScrollCallback scrollCallback;

	public ScrollableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		setCacheColorHint(0);
		// An empty ColorDrawable is transparent, so pressed items show no highlight.
		setSelector(new ColorDrawable());
		scrollCallback = new DefaultScrollCallback(this);
	}

	protected int computeVerticalScrollOffset() {
		int r = super.computeVerticalScrollOffset();
		if(scrollCallback != null){
			// Only the vertical offset is passed, with the other three values as zero, and the
			// framework's value is returned unchanged.
			scrollCallback.onScrollChanged(this, 0, r, 0, 0);
		}
		return r;
	}
}
