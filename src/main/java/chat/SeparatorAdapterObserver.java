/*
 * Drops the decoration's cached sticky header on a full adapter change; item-range notifications
 * don't reach this override and leave the cache.
 */
package chat;

import androidx.recyclerview.widget.RecyclerView;

public final class SeparatorAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final StickyHeaderDecoration decoration;

    public SeparatorAdapterObserver(StickyHeaderDecoration stickyHeaderDecoration) {
        this.decoration = stickyHeaderDecoration;
    }

    @Override
    public final void onChanged() {
        this.decoration.stickyHeader = null;
    }
}
