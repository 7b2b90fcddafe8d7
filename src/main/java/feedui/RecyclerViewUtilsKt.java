/*
 * Reads and writes the scrollingEnabled flag on a RecyclerView's layout manager. The manager must
 * be a ToggleableLinearLayoutManager, or the cast throws ClassCastException; if no manager is set,
 * the access throws NullPointerException.
 */
package feedui;

import androidx.recyclerview.widget.RecyclerView;

import inv.util.recycler.ToggleableLinearLayoutManager;

public final class RecyclerViewUtilsKt {
    public static final boolean isScrollingEnabled(RecyclerView $this$isScrollingEnabled) {
        return ((ToggleableLinearLayoutManager) $this$isScrollingEnabled.getLayoutManager()).scrollingEnabled;
    }

    public static final void setScrollingEnabled(RecyclerView $this$setScrollingEnabled, boolean enabled) {
        ((ToggleableLinearLayoutManager) $this$setScrollingEnabled.getLayoutManager()).scrollingEnabled = enabled;
    }
}
