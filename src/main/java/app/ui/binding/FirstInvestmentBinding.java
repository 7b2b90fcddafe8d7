/*
 * Holds the three views of the first-investment card in final fields; the constructor takes views
 * already found, and getRoot hands back the ConstraintLayout container for a parent to add.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the first-investment card (portfolio_item_first_investment): logo, subtitle and
 * title in a ConstraintLayout root.
 */
public final class FirstInvestmentBinding implements ViewBinding {
    public final ImageView logo;
    public final TextView subtitle;
    public final TextView title;
    public final ConstraintLayout rootView;

    public FirstInvestmentBinding(ImageView logo, TextView subtitle, TextView title, ConstraintLayout rootView) {
        this.logo = logo;
        this.subtitle = subtitle;
        this.title = title;
        this.rootView = rootView;
    }

    /**
     * Returns the container passed to the constructor, so the caller attaches that single view to
     * show the whole card.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
