/*
 * Holds the screen's coordinator root, list and collapsing header as passed to the constructor,
 * with no lookups or checks. getRoot gives back the coordinator.
 */
package app.ui.binding6;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import inv.design.components.appbar.DesignCollapsingNavBarLayout;

/**
 * The profile screen's root: the list and the collapsing header above it.
 */
public final class ProfileFragmentNewBinding implements ViewBinding {

    public final CoordinatorLayout rootView;
    public final RecyclerView recycler;
    public final DesignCollapsingNavBarLayout header;

    public ProfileFragmentNewBinding(CoordinatorLayout rootView, RecyclerView recycler, DesignCollapsingNavBarLayout header) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.header = header;
    }

    /**
     * Declared to return View, so callers that need the CoordinatorLayout type read rootView
     * instead.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
