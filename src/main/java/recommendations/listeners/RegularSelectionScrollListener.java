/*
 * On each scroll change, asks the regular selection carousel cell to recompute its shown state
 * from the ListWithHeaderBinding given at construction.
 */
package recommendations.listeners;

import android.view.View;

import inv.feature.recommendations.presentation.cell.RegularSelectionCarouselCell;

import ui.binding6.ListWithHeaderBinding;

public final class RegularSelectionScrollListener implements android.view.View.OnScrollChangeListener {

    public final RegularSelectionCarouselCell cell;

    public final ListWithHeaderBinding presenter;

    public RegularSelectionScrollListener(RegularSelectionCarouselCell cell, ListWithHeaderBinding presenter) {
        this.cell = cell;
        this.presenter = presenter;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.cell.updateShownState(this.presenter);
    }
}
