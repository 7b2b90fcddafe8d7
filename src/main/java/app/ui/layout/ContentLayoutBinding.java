/*
 * Collects the views of a ConstraintLayout screen: a toolbar, a RecyclerView list, a FrameLayout,
 * a DesignLoadingButton and a nested loader binding. Each is assigned once by the constructor, and
 * getRoot returns the ConstraintLayout.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.views.FrameBinding2;

import com.google.android.material.appbar.MaterialToolbar;

import inv.design.view.button.DesignLoadingButton;

import androidx.viewbinding.ViewBinding;

public final class ContentLayoutBinding implements ViewBinding {

    public final DesignLoadingButton button;
    public final FrameLayout frame;
    /**
     * This is a nested binding object, not a View, held alongside the plain views and never
     * returned as the root.
     */
    public final FrameBinding2 loader;
    public final RecyclerView list;
    public final ConstraintLayout root;
    public final MaterialToolbar toolbar;

    /**
     * The root comes first, then the other views in the order their fields are declared.
     */
    public ContentLayoutBinding(ConstraintLayout constraintLayout, DesignLoadingButton designLoadingButton, FrameLayout frameLayout, FrameBinding2 frameBinding, RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        this.root = constraintLayout;
        this.button = designLoadingButton;
        this.frame = frameLayout;
        this.loader = frameBinding;
        this.list = recyclerView;
        this.toolbar = materialToolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
