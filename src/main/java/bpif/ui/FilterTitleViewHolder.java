/*
 * Header row holder that reuses a scroll binding's secondary view as a chip labelled with the
 * filter title. It attaches a throttled click handler, built from this holder and the code 21, to
 * that chip. It then hides the chip with visibility 8 (View.GONE).
 */
package bpif.ui;

import com.google.android.material.chip.Chip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.clicks2.ClickListeners;
import app.recycler.BaseViewHolder;
import app.ui.binding3.MultiTypeBinding;
import app.view.binding.ScrollBinding;
import instrument.view.ItemMarker;
import ui.clicks.ClickHandler;

import ru.melrano.investor.R;

public final class FilterTitleViewHolder extends BaseViewHolder<ItemMarker> {

    /**
     * Callback that receives an Integer when a filter is clicked; it is held here for the click
     * handler.
     */
    public final Function1<Integer, Unit> onFilterClick;

    public FilterTitleViewHolder(ScrollBinding scrollBinding, Function1 function1) {
        super(scrollBinding.getRoot());
        this.onFilterClick = function1;
        MultiTypeBinding multiTypeBinding = scrollBinding.content;
        ((Chip) multiTypeBinding.secondaryView).setText(scrollBinding.getRoot().getContext().getString(R.string.bpif_filter_title));
        Chip chip = (Chip) multiTypeBinding.secondaryView;
        ClickListeners.setThrottledClickListener(new ClickHandler(this, 21), chip);
        // The chip is hidden right after setup, so its label and listener matter only once it is
        // made visible again.
        chip.setVisibility(8);
    }
}
