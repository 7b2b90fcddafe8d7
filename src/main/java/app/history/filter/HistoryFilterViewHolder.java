/*
 * Recycler view holder for one filter row built on a FilteringItemBinding. At construction it
 * installs a ScreenClickListener, built from this holder, on the root view once, and bindItem then
 * refills the row's two text views for each item.
 */
package app.history.filter;

import app.binding.views.FilteringItemBinding;

import app.clicks.ScreenClickListener;

import app.history.labels.HistoryFilterLabels;

import app.history.model.FilterItem;

import app.recycler.BaseViewHolder;

import inv.feature.history.api.domain.filter.HistoryFilteringType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryFilterViewHolder extends BaseViewHolder {

    public static final int STABILITY;

    public final FilteringItemBinding binding;

    public final Function1<HistoryFilteringType, Unit> onFilterSelected;

    static {
        STABILITY = 0;
    }

    public HistoryFilterViewHolder(FilteringItemBinding binding, Function1<? super HistoryFilteringType, Unit> onFilterSelected) {
        super(binding.root);
        this.binding = binding;
        this.onFilterSelected = (Function1<HistoryFilteringType, Unit>) onFilterSelected;
        binding.root.setOnClickListener(new ScreenClickListener(this, 29));
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindItem(Object item) {
        FilterItem filterItem = (FilterItem) item;
        FilteringItemBinding binding = this.binding;
        binding.titleView.setText(HistoryFilterLabels.getLabelResId(filterItem.type));
        // The count view shows the item's title text, while the title view gets the label resource
        // for the item's type.
        binding.countView.setText(filterItem.title);
    }
}
