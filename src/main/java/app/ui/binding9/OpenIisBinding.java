package app.ui.binding9;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an open-account card: the card layout, which also carries the loaded background, and
 * its title and subtitle.
 */
public final class OpenIisBinding implements ViewBinding
{
    public final ConstraintLayout root;

    public final ConstraintLayout container;

    public final TextView subtitle;

    public final TextView title;


    public OpenIisBinding(ConstraintLayout root, ConstraintLayout container, TextView subtitle, TextView title)
    {
        super();

        this.root = root;
        this.container = container;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot()
    {
        return root;
    }
}
