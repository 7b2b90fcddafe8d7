/*
 * Holds a currency row's views as the constructor receives them: its name and price texts, a
 * divider and the click area. Nothing is inflated or looked up here.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of currency_item_cell; the root is also the click area.
 */
public final class CurrencyItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout clickArea;
    public final View divider;
    public final TextView indexName;
    public final TextView price;

    public CurrencyItemBinding(ConstraintLayout rootView, ConstraintLayout clickArea, View divider,
                               TextView indexName, TextView price) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.divider = divider;
        this.indexName = indexName;
        this.price = price;
    }

    /**
     * Typed as ConstraintLayout, so callers can use it as one without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
