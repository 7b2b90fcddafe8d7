/*
 * Binds two constraint layouts, an outer root and an inner content layout; getRoot returns the
 * outer one, so the content layout is reached only through its field.
 */
package app.layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;

    public ConstraintBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
