package app.ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewHelper {

    /**
     * The same instance goes to h and i, so its touch and scroll callbacks share fields.
     */
    public static final void attachScrollListener(RecyclerView recyclerView) {
        PageSwipeTouchListener touchListener = new PageSwipeTouchListener();
        recyclerView.h(touchListener);
        recyclerView.i(touchListener);
    }
}
