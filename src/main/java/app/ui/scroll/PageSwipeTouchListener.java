/*
 * Tracks how far the active pointer has moved while a RecyclerView intercepts touches. When a drag
 * starts mostly across the list's single scroll axis, it stops the scroll. The touch side stores a
 * down point and updates the deltas on moves until dragging begins. The scroll side compares those
 * deltas when the state goes from idle (0) to dragging (1). Both roles must be registered on the
 * same RecyclerView so that they share these fields.
 */
package app.ui.scroll;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Records finger movement from touch events, then checks it when the scroll state changes from 0
 * to 1.
 */
public final class PageSwipeTouchListener
        extends RecyclerView.OnScrollListener
        implements RecyclerView.OnItemTouchListener {

    public int activePointerId = -1;
    public int scrollState;

    public int downX;
    public int downY;

    public int deltaX;
    public int deltaY;

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int state) {
        int prevState = scrollState;
        scrollState = state;

        if (prevState == 0 && state == 1) {
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager == null) {
                return;
            }

            boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
            boolean canScrollVertically = layoutManager.canScrollVertically();

            // A layout manager that scrolls both ways, or neither way, has no single axis to
            // compare against, so the check is skipped.
            if (canScrollHorizontally == canScrollVertically) {
                return;
            }

            // True when the movement is larger across the scroll axis than along it. For example,
            // in a horizontal list, deltaX 5 and deltaY 20 stops the scroll, while deltaX 20 and
            // deltaY 5 lets it continue.
            boolean verticalWins =
                    (canScrollHorizontally && Math.abs(deltaY) > Math.abs(deltaX))
                            || (canScrollVertically && Math.abs(deltaX) > Math.abs(deltaY));

            if (verticalWins) {
                rv.stopScroll();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int lastY;
        int lastX;

        switch (e.getActionMasked()) {
            case 0:
                activePointerId = e.getPointerId(0);
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel; for example, 10.6 becomes 11.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                break;
            case 2:
                int pointerIndex = e.findPointerIndex(activePointerId);
                // Once dragging has begun, the deltas stay at the values the scroll check used. A
                // pointer that has no index in this event is also ignored.
                if (pointerIndex < 0 || scrollState == 1) {
                    break;
                }

                lastX = (int) (e.getX(pointerIndex) + 0.5f);
                lastY = (int) (e.getY(pointerIndex) + 0.5f);
                deltaX = lastX - downX;
                deltaY = lastY - downY;
                break;
            // A new finger (ACTION_POINTER_DOWN) becomes the tracked pointer and resets the down
            // point, so later deltas are measured from where it landed.
            case 5:
                int actionIndex = e.getActionIndex();
                activePointerId = e.getPointerId(actionIndex);
                downX = (int) (e.getX(actionIndex) + 0.5f);
                downY = (int) (e.getY(actionIndex) + 0.5f);
                break;
            case 1:
            case 3:
            default:
                break;
        }

        // Returning false lets the RecyclerView keep the gesture, so this listener only observes
        // it.
        return false;
    }
}
