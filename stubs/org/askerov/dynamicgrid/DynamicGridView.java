// Replacement for DynamicGrid's DynamicGridView (not served): a GridView with an edit mode in which a long-pressed cell can be dragged onto another cell's place.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class DynamicGridView extends GridView {

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDragListener dragListener;
    private boolean editMode;
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters edit mode and picks up the cell at position (if it may move) for dragging. */
    public void startEditMode(int position) {
        editMode = true;
        BaseDynamicGridAdapter adapter = (BaseDynamicGridAdapter) getAdapter();
        if (position != INVALID_POSITION && adapter.canReorder(position)) {
            dragPosition = position;
            if (dragListener != null) {
                dragListener.onDragStarted(position);
            }
        }
        requestLayout();
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
        requestLayout();
    }

    /** Lifting the finger over another movable cell moves the dragged cell there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition != INVALID_POSITION && event.getActionMasked() == MotionEvent.ACTION_UP) {
            int target = pointToPosition((int) event.getX(), (int) event.getY());
            BaseDynamicGridAdapter adapter = (BaseDynamicGridAdapter) getAdapter();
            if (target != INVALID_POSITION && target != dragPosition && adapter.canReorder(target)) {
                adapter.reorder(dragPosition, target);
                if (dragListener != null) {
                    dragListener.onDragPositionsChanged(dragPosition, target);
                }
            }
            dragPosition = INVALID_POSITION;
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** In edit mode a tap on a cell leaves edit mode instead of opening it. */
    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (editMode) {
            stopEditMode();
            return true;
        }
        return super.performItemClick(view, position, id);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        BaseDynamicGridAdapter adapter = (BaseDynamicGridAdapter) getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (editMode) {
                adapter.a(getChildAt(i));
            } else {
                adapter.b(getChildAt(i));
            }
        }
    }
}
