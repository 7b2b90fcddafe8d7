/*
 * Holds direct references to the views of one screen so callers reach them by field instead of
 * repeated lookups. The constructor receives every view already found and stores it in a final
 * field, so a binding is fixed once built. getRoot returns the coordinator layout passed as the
 * first argument, which is the view to attach to the screen. Two members are not plain views:
 * stateLayout is a nested binding and toolbarLayout a holder object, each reached through its own
 * members.
 */
package app.qualeno.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;
import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.qualeno.impl.presentation.fragment.NestedScrollCoordinatorLayout;

import app.binding.views.ShimmerBinding;
import ui.holder2.TypedViewHolder;

@SuppressWarnings("NullableProblems")
public final class QualeNoBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final DesignPromoCollapsingAppBarLayout collapsingAppBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollCoordinatorLayout scrollCoordinator;

    @NonNull
    public final DesignErrorWithButtonView errorView;

    /**
     * A nested binding object rather than a view, so its views are reached through its own fields.
     */
    @NonNull
    public final ShimmerBinding stateLayout;

    @NonNull
    public final TypedViewHolder toolbarLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    public QualeNoBinding(
            @NonNull final CoordinatorLayout rootLayout,
            @NonNull final ChipGroup chipGroup,
            @NonNull final HorizontalScrollView scrollView,
            @NonNull final ImageView imageView,
            @NonNull final TextView titleView,
            @NonNull final DesignPromoCollapsingAppBarLayout collapsingAppBar,
            @NonNull final RecyclerView recyclerView,
            @NonNull final NestedScrollCoordinatorLayout scrollCoordinator,
            @NonNull final DesignErrorWithButtonView errorView,
            @NonNull final ShimmerBinding stateLayout,
            @NonNull final TypedViewHolder toolbarLayout,
            @NonNull final AppBarLayout appBarLayout
    ) {
        this.rootLayout = rootLayout;
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.collapsingAppBar = collapsingAppBar;
        this.recyclerView = recyclerView;
        this.scrollCoordinator = scrollCoordinator;
        this.errorView = errorView;
        this.stateLayout = stateLayout;
        this.toolbarLayout = toolbarLayout;
        this.appBarLayout = appBarLayout;
    }

    /**
     * Returns the very object passed as rootLayout, so the view hierarchy the caller attaches is
     * the one the other fields point into.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
