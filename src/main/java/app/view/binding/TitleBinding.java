/*
 * Pairs a title TextView with its ConstraintLayout container, and getRoot returns that container.
 */
package app.view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final TextView titleText;

    public TitleBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.container = constraintLayout;
        this.titleText = textView;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
