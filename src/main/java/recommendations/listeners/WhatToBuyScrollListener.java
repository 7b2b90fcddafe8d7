/*
 * Scroll listener for the what-to-buy carousel that, on each scroll change, has the cell update
 * which items are shown using the stored RecyclerPairBinding.
 */
package recommendations.listeners;

import android.view.View;

import inv.feature.recommendations.presentation.cell.WhatToBuyCarouselCell;

import ui.binding6.RecyclerPairBinding;

public final class WhatToBuyScrollListener implements View.OnScrollChangeListener {

    public final WhatToBuyCarouselCell cell;

    public final RecyclerPairBinding presenter;

    public WhatToBuyScrollListener(WhatToBuyCarouselCell cell, RecyclerPairBinding presenter) {
        this.cell = cell;
        this.presenter = presenter;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.cell.updateItemShownState(this.presenter);
    }
}
