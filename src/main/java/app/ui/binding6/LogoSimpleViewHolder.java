package app.ui.binding6;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code profile_account_logo_simple_cell}: the row and its chevron, divider,
 * image, subtitle and title, as LogoSimpleCell finds them.
 */
public final class LogoSimpleViewHolder implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView chevron;
    public final ImageView divider;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    public LogoSimpleViewHolder(ConstraintLayout root, ImageView chevron, ImageView divider, ImageView image, TextView subtitle, TextView title) {
        this.root = root;
        this.chevron = chevron;
        this.divider = divider;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return root;
    }
}
