/*
 * Holds the views of one recommendations carousel cell so callers can reach the two chips and the
 * list through fields instead of searching the view tree. getRoot hands back the ConstraintLayout
 * they sit in.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * The recommendations carousel (recommendations_carousel_cell): the bonds and stocks chips and the
 * carousel list.
 */
public final class RecommendationsCarouselCellBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Chip chipBonds;
    public final Chip chipStocks;
    public final RecyclerView recyclerCarousel;

    /**
     * Stores the views exactly as given and checks neither null nor parent, so a wrong view only
     * shows up when a caller uses it.
     */
    public RecommendationsCarouselCellBinding(ConstraintLayout rootView, Chip chipBonds, Chip chipStocks,
                                              RecyclerView recyclerCarousel) {
        this.rootView = rootView;
        this.chipBonds = chipBonds;
        this.chipStocks = chipStocks;
        this.recyclerCarousel = recyclerCarousel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
