package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The help screen's app info row: the copy icon, the update subtitle and the version title.
 */
public final class AppInfoHolder implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView icon;
    public final TextView subTitle;
    public final TextView title;

    public AppInfoHolder(ConstraintLayout rootLayout, ImageView icon, TextView subTitle, TextView title) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
