package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout that is a bare FrameLayout, such as a static shimmer placeholder.
 */
public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    /** The root must be a FrameLayout, or this throws ClassCastException. */
    public static FrameBinding bind(View rootView) {
        return new FrameBinding((FrameLayout) rootView);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
