/*
 * Makes the pinned separator tappable: a first event inside its cached bounds is intercepted, and
 * the intercepted gesture's events then scroll the list to that header's position.
 */
package chat;

import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;

public final class SeparatorTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final StickyHeaderDecoration decoration;

    public SeparatorTouchListener(StickyHeaderDecoration stickyHeaderDecoration) {
        this.decoration = stickyHeaderDecoration;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Scrolls on every event of the intercepted gesture, not only on release, while a header
        // is cached.
        Pair<Integer, Rect> pair = this.decoration.stickyHeader;
        if (pair != null) {
            rv.scrollToPosition(((Number) pair.getFirst()).intValue());
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        boolean contains = false;
        // Only events whose action is 0 are tested; all others are never intercepted here.
        if (e.getAction() == 0) {
            Pair<Integer, Rect> pair = this.decoration.stickyHeader;
            if (pair != null) {
                Rect bounds = pair.getSecond();
                if (bounds != null) {
                    contains = bounds.contains((int) e.getX(), (int) e.getY());
                }
            }
        }
        return contains;
    }
}
