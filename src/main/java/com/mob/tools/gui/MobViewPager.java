/*
 * Pages horizontally through adapter-supplied screens while holding at most three children,
 * leftView, currentView and rightView. They are laid out side by side at width times their index,
 * so scrollX alone decides what is visible. Touch handling detects a horizontal drag past
 * touchSlop, moves scrollX with dragBy, and on release picks a target page by fling velocity or by
 * the nearest page. scrollToScreen animates the Scroller. computeScroll applies the animation and,
 * once it ends, derives currentScreen from the final position and calls shiftScreens, which
 * rotates the three views and asks the adapter for the newly exposed neighbour.
 */
package com.mob.tools.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class MobViewPager extends ViewGroup {
	private MobPagerAdapter adapter;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastTouchX;
	private float lastTouchY;
	private int touchSlop;
	private int currentScreen;
	private int screenCount;
	private int maxFlingVelocity;
	/**
	 * Only 0 (idle) and 1 (horizontal drag in progress) are ever assigned.
	 */
	private int dragState;
	/**
	 * Children are kept in the order left, current, right, so shiftScreens can remove index 0 or 2
	 * to drop the view that falls off an edge.
	 */
	private View currentView;
	private View leftView;
	private View rightView;

	public MobViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public MobViewPager(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		dragState = 0;
		init(context);
	}
	
	/**
	 * Rotates the views one step for each screen passed, reusing the dropped view as the convert
	 * view. Example with oldScreen 2, currentScreen 3 and screenCount 5: one step with s = 3
	 * removes the old left child, and the adapter is asked for screen 4 into the freed view, which
	 * is appended at the right.
	 */
	private void shiftScreens(int oldScreen){
		if(adapter == null){
			return ;
		}
		
		if(currentScreen > oldScreen){
			for(int i = 0, size = currentScreen - oldScreen; i < size; i++){
				int s = 1 + oldScreen + i;
				
				View v = leftView;
				leftView = currentView;
				currentView = rightView;
				// At the first or last screen only two children exist, so nothing is removed.
				if (getChildCount() >= 3) {
					removeViewAt(0);
				}
				if(s < screenCount - 1){
					rightView = adapter.getView(s + 1, v, this);
					addView(rightView);
				}else{
					rightView = v;
				}
			}
		}else{
			// Mirror of the forward case: the right child at index 2 is dropped and the adapter
			// view for screen s - 1 is inserted at index 0.
			for(int i = 0, size = oldScreen - currentScreen; i < size; i++){
				int s = -1 + oldScreen - i;
				
				View v = rightView;
				rightView = currentView;
				currentView = leftView;
				if(getChildCount() >= 3){
					removeViewAt(2);
				}
				if(s > 0){
					leftView = adapter.getView(s - 1, v, this);
					addView(leftView, 0);
				}else{
					leftView = v;
				}
			}
		}
		
		adapter.onScreenChange(currentScreen, oldScreen);
	}
	
	private void init(Context context) {
		Context c = getContext();
		scroller = new Scroller(c, new ScrollInterpolator(this));
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}
	
	private void checkDragStart(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		boolean xMoved = (int) Math.abs(x - lastTouchX) > touchSlop;
		boolean yMoved = (int) Math.abs(y - lastTouchY) > touchSlop;

		if (xMoved || yMoved) {
			// Vertical-only movement leaves dragState at 0, so the gesture stays with the
			// children.
			if (xMoved) {
				dragState = 1;
				// Resetting the reference point keeps the slop distance out of the first drag
				// step.
				lastTouchX = x;
			}
		}
	}
	
	private void dragBy(MotionEvent event) {
		if (adapter == null) {
			return;
		}

		float x = event.getX();
		// Positive when the finger moves left, which scrolls the content right. Example:
		// lastTouchX 300 and x 280 give deltaX 20.
		int deltaX = (int) (lastTouchX - x);
		lastTouchX = x;
		if (deltaX < 0) {
			if (getScrollX() > 0) {
				// Clamps so that scrollX never goes below 0. Example: scrollX 10 and deltaX -25
				// scroll by -10.
				deltaX = Math.max(-getScrollX(), deltaX);
				scrollBy(deltaX, 0);
			}
		} else if (deltaX > 0) {
			if (getChildCount() != 0) {
				// This is the room left before the last child's right edge reaches the pager's
				// right edge; the drag is capped at it.
				final int availableToScroll = getChildAt(getChildCount() - 1).getRight()
						- getScrollX() - getWidth();
				if (availableToScroll > 0) {
					deltaX = Math.min(availableToScroll, deltaX);
					scrollBy(deltaX, 0);
				}
			}
		}
	}
	
	/**
	 * scroll to target screen
	 * 
	 * @param screen
	 *            Screen index, begins at zero
	 * @param immediate
	 *            whitch without animation
	 */
	public void scrollToScreen(int screen, boolean immediate) {
		if (currentView != null && getFocusedChild() == currentView) {
			currentView.clearFocus();
		}
		// Example: screen 2, width 480 and scrollX 500 give delta 460 and an animation of 230 ms.
		// With immediate the duration is 0, but the jump still happens through the Scroller on the
		// next computeScroll.
		int delta = screen * getWidth() - getScrollX();
		// Aborting first lets a new target replace a scroll that is still running.
		scroller.abortAnimation();
		scroller.startScroll(getScrollX(), 0, delta, 0, immediate ? 0 : Math
				.abs(delta) / 2);
		invalidate();
	}

	public void computeScroll() {
		if (adapter == null || screenCount <= 0){
			return ;
		}
		
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else {
			int oldScreen = currentScreen;
			int w = getWidth();
			int scrollX = scroller.getCurrX();
			
			// Rounds to the nearest page. Example: w 100 and scrollX 260 give 2, and a remainder
			// of 60 > 50 raises it to 3. The result is then clamped to the valid range.
			currentScreen = scrollX / w;
			if (scrollX % w > w / 2) {
				currentScreen++;
			}
			currentScreen = Math.max(0,Math.min(currentScreen, screenCount - 1));
			// Runs on every computeScroll after the animation ends, but views shift only when the
			// page actually changed.
			if(oldScreen != currentScreen){
				shiftScreens(oldScreen);
			}
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		if(adapter != null && screenCount > 0){
			final long drawingTime = getDrawingTime();
			// Only neighbours that exist are drawn, matching onLayout.
			if(currentScreen > 0){
				drawChild(canvas, leftView, drawingTime);
			}
			drawChild(canvas, currentView, drawingTime);
			if(currentScreen < screenCount - 1){
				drawChild(canvas, rightView, drawingTime);
			}
		}
	}

	public boolean dispatchUnhandledMove(View focused, int direction) {
		if(adapter == null){
			return super.dispatchUnhandledMove(focused, direction);
		}
		// Focus leaving the page sideways, for example from a D-pad, turns the page instead, if a
		// page exists in that direction.
		if (direction == View.FOCUS_LEFT && currentScreen > 0) {
			scrollToScreen(currentScreen - 1, false);
			return true;
		} else if (direction == View.FOCUS_RIGHT && currentScreen < screenCount - 1) {
			scrollToScreen(currentScreen + 1, false);
			return true;
		}
		return super.dispatchUnhandledMove(focused, direction);
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		boolean result = true;

		// Once a drag is in progress, MOVE events are intercepted at once without feeding the
		// velocity tracker here.
		if ((action != MotionEvent.ACTION_MOVE) || (dragState == 0)) {
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				float x = event.getX();
				float y = event.getY();
				lastTouchX = x;
				lastTouchY = y;
				// Touching down while a scroll is still animating intercepts straight away, so the
				// user can catch the moving page.
				dragState = scroller.isFinished() ? 0 : 1;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				dragState = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				checkDragStart(event);
				break;
			}
			result = dragState == 1;
		}
		return result;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (adapter == null || screenCount <= 0){
			return ;
		}
		
		final int width = r - l;
		final int height = b - t;
		// Example: width 480 and currentScreen 2 put the current view at 960 to 1440, with
		// neighbours at 480 and 1440.
		final int base = width * currentScreen;
		if(currentScreen > 0){
			leftView.layout(base - width, 0, base, height);
		}
		currentView.layout(base, 0, base + width, height);
		if(currentScreen < screenCount - 1){
			rightView.layout(base + width, 0, base + width + width, height);
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (adapter == null || screenCount <= 0) {
			return;
		}
		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();
		// Every child is forced to exactly the pager's measured size, so each page fills one
		// screen.
		final int widthMode = View.MeasureSpec.EXACTLY;
		final int widthMeasureSpecn = View.MeasureSpec.makeMeasureSpec(width,
				widthMode);
		final int heightMode = View.MeasureSpec.EXACTLY;
		final int heightMeasureSpecn = View.MeasureSpec.makeMeasureSpec(height,
				heightMode);
		for (int i = 0; i < getChildCount(); i++) {
			final View v = getChildAt(i);
			v.measure(widthMeasureSpecn, heightMeasureSpecn);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if(adapter == null){
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		boolean state = true;
		final int action = event.getAction();
		float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// lastTouchX is only reset here when a drag was already flagged. Otherwise it keeps
			// the value set in onInterceptTouchEvent.
			if (dragState != 0){
				if(!scroller.isFinished()){
					scroller.abortAnimation();
				}
				lastTouchX = x;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			dragState = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragState == 1) {
				dragBy(event);
			} else {
				// A MOVE that reaches the pager without having been intercepted runs the same slop
				// check, and the drag starts only once it passes.
				boolean dragStart = onInterceptTouchEvent(event);
				if (dragStart && dragState == 1) {
					dragBy(event);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragState == 1) {
				final VelocityTracker v = velocityTracker;
				// Velocity is in pixels per second (units of 1000 ms), capped at the system
				// maximum fling velocity.
				v.computeCurrentVelocity(1000, maxFlingVelocity);

				final int initialVelocity = (int) v.getXVelocity();
				// A positive velocity means the finger moved right, so above 500 px/s the previous
				// page is shown, and below -500 the next one.
				if ((initialVelocity > 500) && (currentScreen > 0)) {
					scrollToScreen(currentScreen - 1, false);
				} else if ((initialVelocity < -500) && (currentScreen < screenCount - 1)) {
					scrollToScreen(currentScreen + 1, false);
				} else {
					int scrollX = getScrollX();
					int w = getWidth();
					// Snaps to the nearest page. Example: w 100 and scrollX 149 give page 1, while
					// 150 gives page 2.
					int screen = (scrollX + w / 2) / w;
					scrollToScreen(screen, false);
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
			}
			dragState = 0;
			break;
		}
		return state;
	}
	
	/**
	 * Detaches the old adapter before attaching the new one. If the current screen is past the new
	 * count, it first moves to the last screen. The views are then
	 * rebuilt, with the old ones passed in as convert views.
	 */
	public void setAdapter(MobPagerAdapter adapter) {
		if(this.adapter != null){
			this.adapter.setMobViewPager(null);
		}
		this.adapter = adapter;
		if(this.adapter != null){
			this.adapter.setMobViewPager(this);
		}
		if (adapter == null) {
			currentScreen = 0;
			removeAllViews();
		} else {
			screenCount = adapter.getCount();
			if(screenCount <= 0){
				currentScreen = 0;
				removeAllViews();
			}else{
				if(screenCount <= currentScreen){
					currentScreen = screenCount - 1;
					scrollToScreen(currentScreen, true);
				}
				// Views are re-added as left, current, right, which is the index order that
				// shiftScreens relies on.
				removeAllViews();
				if(currentScreen > 0){
					leftView = adapter.getView(currentScreen - 1, leftView, this);
					addView(leftView);
				}
				currentView = adapter.getView(currentScreen, currentView, this);
				addView(currentView);
				if(currentScreen < screenCount - 1){
					rightView = adapter.getView(currentScreen + 1, rightView, this);
					addView(rightView);
				}
			}
		}
	}
}
