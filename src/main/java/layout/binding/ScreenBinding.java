package layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Typed references to the views of one screen layout, each passed in once and fixed for the
 * binding's lifetime.
 */
public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton primaryButton;
    public final TextView titleText;
    public final MaterialButton secondaryButton;
    public final TextView subtitleText;
    public final MaterialToolbar toolbar;

    public ScreenBinding(ConstraintLayout rootLayout, MaterialButton primaryButton,
                         TextView titleText, MaterialButton secondaryButton,
                         TextView subtitleText, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    /**
     * The constraint layout given as rootLayout is what callers attach or inspect as the screen.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
