/*
 * Holds the views of a promotion card: a ConstraintLayout root plus two images and four text
 * views. Each view is kept in a public final field so callers reach it without lookups, and
 * getRoot hands back the ConstraintLayout.
 */
package app.ui.binding9;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PromotionCardBinding implements ViewBinding
{
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView badge;
    public final TextView title;
    public final TextView subtitle;
    public final TextView caption;
    public final TextView action;


    /**
     * Arguments of the same type are told apart only by position. Swapping icon with badge, or any
     * two TextViews, compiles and binds the wrong view.
     */
    public PromotionCardBinding(ConstraintLayout root,
                                ImageView icon,
                                ImageView badge,
                                TextView title,
                                TextView subtitle,
                                TextView caption,
                                TextView action)
    {
        super();

        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.action = action;
    }

    @Override
    public View getRoot()
    {
        return root;
    }
}
