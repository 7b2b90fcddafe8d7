/*
 * Holds the views of one stock indicator row: the title, the icon, the current price and its
 * change, and the month and year changes, under a ConstraintLayout root. It does no lookup of its
 * own. The caller finds each view and passes it to the public constructor, which stores them as
 * given. getRoot returns that root to meet the view binding contract.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code item_research_daily_block_stock_indicators}: one stock market
 * indicator of the daily review, looked up by research.holder.IndicatorViewHolder.
 */
public final class LoadingStateView implements ViewBinding {
    /**
     * The root is public here, so callers can use it as a ConstraintLayout without casting the
     * View that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView currentPrice;
    @NonNull
    public final TextView currentPriceChange;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView monthPriceChange;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView yearPriceChange;

    public LoadingStateView(@NonNull ConstraintLayout rootView, @NonNull TextView currentPrice,
            @NonNull TextView currentPriceChange, @NonNull ImageView icon, @NonNull TextView monthPriceChange,
            @NonNull TextView title, @NonNull TextView yearPriceChange) {
        this.rootView = rootView;
        this.currentPrice = currentPrice;
        this.currentPriceChange = currentPriceChange;
        this.icon = icon;
        this.monthPriceChange = monthPriceChange;
        this.title = title;
        this.yearPriceChange = yearPriceChange;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
