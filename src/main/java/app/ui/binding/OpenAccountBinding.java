package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an open-account card: the card layout, which also carries the loaded background, and
 * its title and subtitle.
 */
public final class OpenAccountBinding implements ViewBinding
{
    public final ConstraintLayout root;

    public final ConstraintLayout background;

    public final TextView subtitle;

    public final TextView title;


    public OpenAccountBinding(ConstraintLayout root, ConstraintLayout background, TextView subtitle, TextView title)
    {
        super();

        this.root = root;
        this.background = background;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }
}
