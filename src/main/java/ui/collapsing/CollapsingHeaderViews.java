/*
 * View binding for a screen whose root is a CoordinatorLayout. It holds an app bar with a
 * collapsing toolbar, a material toolbar, a RecyclerView, a floating action button and three
 * nested bindings. The constructor only stores the views it is given, and getRoot returns the
 * coordinator layout. An instance therefore refers to exactly the hierarchy it was built from.
 */
package ui.collapsing;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import errors.ErrorBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding7.MultiViewBinding;

import app.binding6.ShimmerHolder;

public final class CollapsingHeaderViews implements ViewBinding {

    /**
     * The NonNull annotations here document that no field may be null; they are not checked at
     * runtime.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final MultiViewBinding footer;

    /**
     * Nested binding filled from the constructor's ErrorBinding argument.
     */
    @NonNull
    public final ErrorBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nested binding filled from the constructor's ShimmerHolder argument.
     */
    @NonNull
    public final ShimmerHolder sheet;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The parameter order differs from the field order. Every parameter has a distinct type, so a
     * call with its arguments in the wrong order does not compile.
     */
    public CollapsingHeaderViews(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ErrorBinding errorBinding, @NonNull MultiViewBinding multiViewBinding, @NonNull FloatingActionButton floatingActionButton, @NonNull ShimmerHolder shimmerHolder, @NonNull MaterialToolbar materialToolbar) {
        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBarLayout;
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.header = errorBinding;
        this.footer = multiViewBinding;
        this.fab = floatingActionButton;
        this.sheet = shimmerHolder;
        this.toolbar = materialToolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the coordinator layout, the top of the bound hierarchy.
        return this.coordinatorLayout;
    }
}
