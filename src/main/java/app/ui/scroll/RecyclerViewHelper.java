package app.ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHelper {

    /**
     * The same instance is added as touch and scroll listener, so its callbacks share fields.
     */
    public static final void attachScrollListener(RecyclerView recyclerView) {
        PageSwipeTouchListener touchListener = new PageSwipeTouchListener();
        recyclerView.addOnItemTouchListener(touchListener);
        recyclerView.addOnScrollListener(touchListener);
    }
}
