/*
 * Holds the five views of the feed screen as the caller passes them; the coordinator layout is the
 * root, and the error view, app bar, list and swipe-to-refresh layout are exposed as fields for
 * direct access.
 */
package ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.feed.coreui.presentation.view.FeedSwipeRefreshLayout;
import inv.feature.feed.main.impl.presentation.util.FeedAppBarLayout;

public final class FeedBinding implements ViewBinding {
    /**
     * Returned by getRoot as the binding's root view.
     */
    public final CoordinatorLayout coordinator;
    public final DesignErrorWithButtonView errorView;
    public final FeedAppBarLayout appBar;
    public final RecyclerView recyclerView;
    public final FeedSwipeRefreshLayout swipeRefresh;

    /**
     * No view is looked up or checked here; each argument is stored as given, null included.
     */
    public FeedBinding(CoordinatorLayout coordinator,
                       DesignErrorWithButtonView errorView,
                       FeedAppBarLayout appBar,
                       RecyclerView recyclerView,
                       FeedSwipeRefreshLayout swipeRefresh) {
        this.coordinator = coordinator;
        this.errorView = errorView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override public final View getRoot() {
        return coordinator;
    }
}
