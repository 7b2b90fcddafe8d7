package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The root is the FrameLayout container. Attach this binding through the container, not through
 * the toolbar.
 */
public final class ToolbarBinding implements ViewBinding {
    public final FrameLayout container;
    public final MaterialToolbar toolbar;

    public ToolbarBinding(FrameLayout frameLayout, MaterialToolbar materialToolbar) {
        this.container = frameLayout;
        this.toolbar = materialToolbar;
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
