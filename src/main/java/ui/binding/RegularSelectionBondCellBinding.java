/*
 * Lets a row binder set each part of a bond row through a field instead of searching the view
 * tree, and getRoot returns the ConstraintLayout the row is built on.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import inv.design.view.RiceRatingBar;

/**
 * A bond row of a regular selection (regular_selection_bond_list_item): logo, name, credit rating
 * and the yield with its label.
 */
public final class RegularSelectionBondCellBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RiceRatingBar creditRating;
    public final DesignInstrumentLogoWithBadgeView icon;
    public final TextView name;
    public final TextView yieldLabel;
    public final TextView yieldValue;

    /**
     * The caller supplies every view already found under rootView and nothing is checked here.
     * Three arguments are TextView, so a view passed in the wrong slot, such as yieldLabel and
     * yieldValue swapped, still compiles and is only noticed on screen.
     */
    public RegularSelectionBondCellBinding(ConstraintLayout rootView, RiceRatingBar creditRating,
                                           DesignInstrumentLogoWithBadgeView icon, TextView name,
                                           TextView yieldLabel, TextView yieldValue) {
        this.rootView = rootView;
        this.creditRating = creditRating;
        this.icon = icon;
        this.name = name;
        this.yieldLabel = yieldLabel;
        this.yieldValue = yieldValue;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
