/*
 * Scroll listener that refreshes which carousel items count as shown on every scroll change, by
 * passing its stored binding back to the carousel cell.
 */
package recommendations.listeners;

import android.view.View;

import inv.feature.recommendations.presentation.cell.RecommendationsCarouselCell;

import ui.binding6.CarouselBinding;

public final class CarouselScrollListener implements View.OnScrollChangeListener {

    public final RecommendationsCarouselCell cell;

    public final CarouselBinding presenter;

    public CarouselScrollListener(RecommendationsCarouselCell cell, CarouselBinding presenter) {
        this.cell = cell;
        this.presenter = presenter;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.cell.updateItemShownState(this.presenter);
    }


}
