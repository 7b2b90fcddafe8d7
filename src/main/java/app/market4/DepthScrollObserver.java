/*
 * Scrolls a market depth list to a starting position once real content first arrives. An insertion
 * is ignored while the adapter or layout manager is missing or while the first item is a loading
 * state. The first insertion past those checks unregisters the observer, so the scroll happens
 * only once. A list made only of depth items scrolls to the first change of item type, offset by
 * half the view height. Any other list goes to the top when a no-supply state is present, and to
 * the last item otherwise.
 */
package app.market4;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import depth.state.MarketDepthItem;
import depth.state.MarketDepthLoadingViewState;
import depth.state.MarketDepthViewState;
import depth.state.NoSupplyViewState;

import kotlin.collections.CollectionsKt;

import ru.melrano.sberinvestor.market.view.depth.MarketDepthAdapter;

public final class DepthScrollObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;

    public DepthScrollObserver(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        MarketDepthAdapter adapter = (MarketDepthAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        List<MarketDepthViewState> items = adapter.getCurrentList();
        // Returning before the unregister call keeps the observer attached, so a later insertion
        // of real content still triggers the scroll.
        if (CollectionsKt.firstOrNull(items) instanceof MarketDepthLoadingViewState) {
            return;
        }
        adapter.unregisterAdapterDataObserver(this);

        boolean onlyDepthItems = true;
        for (MarketDepthViewState state : items) {
            if (!(state instanceof MarketDepthItem)) {
                onlyDepthItems = false;
                break;
            }
        }

        if (onlyDepthItems) {
            // First position whose item type differs from the previous one, or -1
            int size = items.size();
            // Example: item types A, A, B, B stop the loop at position 2. If every type matches,
            // or the list is empty, position becomes -1.
            int position = 1;
            while (true) {
                if (position >= size) {
                    position = -1;
                    break;
                }
                // These casts hold because the loop above confirmed that every item is a
                // MarketDepthItem.
                MarketDepthItem itemBefore = (MarketDepthItem) items.get(position - 1);
                MarketDepthItem itemAfter = (MarketDepthItem) items.get(position);
                if (itemBefore.getType() != itemAfter.getType()) {
                    break;
                }
                position++;
            }
            // The offset is measured from the top of the list, so half the height puts the
            // boundary item near the middle.
            layoutManager.scrollToPositionWithOffset(position, recyclerView.getHeight() / 2);
            return;
        }

        boolean hasNoSupply = false;
        for (MarketDepthViewState state : items) {
            if (state instanceof NoSupplyViewState) {
                hasNoSupply = true;
                break;
            }
        }
        // getLastIndex returns size - 1. The list is non-empty here, because an empty list took
        // the depth-items branch above.
        layoutManager.scrollToPosition(hasNoSupply ? 0 : CollectionsKt.getLastIndex(items));
    }
}
