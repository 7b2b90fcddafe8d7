/*
 * Compares two portfolio item lists for DiffUtil, matching items by id alone.
 */
package app.portfolio.pager;

import androidx.recyclerview.widget.DiffUtil;

import inv.feature.portfolio.main.composite.common.PortfolioItem;

import java.util.ArrayList;
import java.util.List;

public final class PortfolioItemDiffCallback extends DiffUtil.Callback {

    public final List<PortfolioItem> oldItems;

    public final List<PortfolioItem> newItems;


    /**
     * The old list is typed as ArrayList and the new one as any List, and both are read by
     * position.
     */
    public PortfolioItemDiffCallback(ArrayList<PortfolioItem> oldList, List<PortfolioItem> newList) {

        oldItems = oldList;
        newItems = newList;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Every id match counts as unchanged content, so the diff yields inserts, removals and
        // moves but no change events.
        return true;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).getId() == newItems.get(newItemPosition).getId();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }
}
