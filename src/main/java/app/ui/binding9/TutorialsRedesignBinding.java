/*
 * Holds the tutorial card, its content and its image as passed in, with no lookups. getRoot
 * returns the CardView itself, so callers can size or add it without a cast.
 */
package app.ui.binding9;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of portfolio_tutorial_redesign_cell: the card, its banner content and the banner image.
 */
public final class TutorialsRedesignBinding implements ViewBinding
{
    public final CardView root;

    public final ConstraintLayout container;

    public final AppCompatImageView image;


    public TutorialsRedesignBinding(CardView root, ConstraintLayout container, AppCompatImageView image)
    {
        super();

        this.root = root;
        this.container = container;
        this.image = image;
    }

    @Override
    public CardView getRoot()
    {
        return root;
    }
}
