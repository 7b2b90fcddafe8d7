/*
 * Binds a toolbar screen whose root is a FrameLayout holding a MaterialToolbar, and can build
 * itself from an inflated view.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.melrano.investor.R;

public final class ToolbarBinding implements ViewBinding {
    public final FrameLayout container;
    public final MaterialToolbar toolbar;

    public ToolbarBinding(FrameLayout frameLayout, MaterialToolbar materialToolbar) {
        this.container = frameLayout;
        this.toolbar = materialToolbar;
    }

    /**
     * Looks up R.id.toolbar among the view's children and casts the view itself to FrameLayout, so
     * a root of any other type throws ClassCastException.
     */
    public static ToolbarBinding bind(View view) {
        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (materialToolbar != null) {
            return new ToolbarBinding((FrameLayout) view, materialToolbar);
        }
        // A missing toolbar throws NullPointerException naming the absent resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }

    @Override
    public final View getRoot() {
        return this.container;
    }
}
