/*
 * Gives typed field access to the views of one market depth row. Only the constructor fills the
 * fields, and nothing in the class changes them afterwards. getRoot narrows the ViewBinding return
 * type to ConstraintLayout, so callers can use the root as a ConstraintLayout without a cast.
 */
package app.binding.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Views of market_depth_item_view: the row container, the guideline that splits the buy and sell
 * bars, the price text, the two quantity texts and the two bars.
 */
public final class MarketDepthItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout marketContainer;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvSell;
    @NonNull
    public final View vLineBuy;
    @NonNull
    public final View vLineSell;

    /**
     * rootView and marketContainer are separate parameters. A caller may pass the same
     * ConstraintLayout for both or two different ones, and this class does not check which.
     */
    public MarketDepthItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ConstraintLayout marketContainer, @NonNull TextView tvAmount, @NonNull TextView tvBuy,
            @NonNull TextView tvSell, @NonNull View vLineBuy, @NonNull View vLineSell) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.marketContainer = marketContainer;
        this.tvAmount = tvAmount;
        this.tvBuy = tvBuy;
        this.tvSell = tvSell;
        this.vLineBuy = vLineBuy;
        this.vLineSell = vLineSell;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
