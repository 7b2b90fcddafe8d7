/*
 * Gives a selection card's binder direct fields for its title, its nested instrument list and its
 * show-more text. getRoot returns the MaterialCardView, which the caller passes in together with
 * its children.
 */
package ui.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A regular selection's card (regular_selections_cell): its title, instrument list and show-more
 * button.
 */
public final class SelectionBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final RecyclerView instruments;
    /**
     * This is a TextView, not a Button, so any click handling is attached to it by the caller.
     */
    public final TextView showMoreButton;
    public final TextView title;

    public SelectionBinding(MaterialCardView rootView, RecyclerView instruments,
                            TextView showMoreButton, TextView title) {
        this.rootView = rootView;
        this.instruments = instruments;
        this.showMoreButton = showMoreButton;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
