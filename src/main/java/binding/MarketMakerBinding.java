/*
 * Keeps the views of one market maker cell together so a caller can fill the name, the date and
 * the two label and value texts without finding them again. The constructor only stores the
 * references it is given, and nothing here inflates or searches a layout, so whoever builds it
 * must pass views from the same inflated card.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of forecast_detail_market_maker_cell: a market maker's name, date and two subtitle rows.
 */
public final class MarketMakerBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final ConstraintLayout containerOne;
    public final ConstraintLayout containerTwo;
    public final TextView date;
    public final TextView subtitleOne;
    public final TextView subtitleTwo;
    public final TextView subtitleValueOne;
    public final TextView subtitleValueTwo;
    public final TextView title;

    public MarketMakerBinding(MaterialCardView rootView, ConstraintLayout containerOne, ConstraintLayout containerTwo,
                              TextView date, TextView subtitleOne, TextView subtitleTwo, TextView subtitleValueOne,
                              TextView subtitleValueTwo, TextView title) {
        this.rootView = rootView;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.date = date;
        this.subtitleOne = subtitleOne;
        this.subtitleTwo = subtitleTwo;
        this.subtitleValueOne = subtitleValueOne;
        this.subtitleValueTwo = subtitleValueTwo;
        this.title = title;
    }

    /**
     * Returns the card typed only as View, so a caller that needs MaterialCardView methods reads
     * the public rootView field instead of casting this result.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
