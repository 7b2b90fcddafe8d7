/*
 * When its checkbox is ticked, rebuilds the carousel cell's adapter from the cell's items, one
 * RecommendationCell per item sharing the cell's click handler. It then clears the select-all box
 * in the binding.
 */
package recommendations.listeners;

import android.widget.CompoundButton;

import inv.feature.recommendations.presentation.cell.RecommendationCell;
import inv.feature.recommendations.presentation.cell.RecommendationsCarouselCell;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.sollevel.CarouselItemViewState;
import ui.binding6.CarouselBinding;

public final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final RecommendationsCarouselCell cell;

    public final CarouselBinding holder;

    public SelectAllCheckedListener(RecommendationsCarouselCell cell, CarouselBinding holder) {
        this.cell = cell;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unticking does nothing, so a callback with isChecked false, such as one caused by the
        // reset below, passes through without rebuilding.
        if (isChecked) {
            RecommendationsCarouselCell cell = this.cell;
            cell.cellsAdapter.clear();
            Iterable<CarouselItemViewState> carouselItems = cell.items;
            ArrayList cells = new ArrayList(CollectionsKt.h(carouselItems));

            // New cells keep the order of cell.items, and an empty items list leaves the adapter
            // with no cells.
            for (Object item : carouselItems) {
                CarouselItemViewState carouselItem = (CarouselItemViewState) item;
                RecommendationCell carouselCell = new RecommendationCell(cell.onItemClick, carouselItem);
                cells.add(carouselCell);
            }

            cell.cellsAdapter.setCells(cells);
            holder.selectAllCheckBox.setChecked(false);
        }
    }
}
