package app.ui.spans;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewKt {

    public static final void scrollToTop(RecyclerView $this$scrollToTop) {
        // Throws if the layout manager is absent or is not a LinearLayoutManager.
        LinearLayoutManager lazyLayout = (LinearLayoutManager) $this$scrollToTop.getLayoutManager();
        // Jump close to the top first so the smooth scroll stays short
        if (lazyLayout.findFirstCompletelyVisibleItemPosition() > 15) {
            lazyLayout.scrollToPositionWithOffset(15, 0);
        }

        $this$scrollToTop.smoothScrollToPosition(0);
    }
}
