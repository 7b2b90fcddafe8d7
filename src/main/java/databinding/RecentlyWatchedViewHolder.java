/*
 * Pairs a HorizontalScrollView root with a LinearLayout container of recently watched entries, so
 * a list cell can reach both. It neither inflates a layout nor looks views up: the cell finds each
 * view and passes it in.
 */
package databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class RecentlyWatchedViewHolder implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final LinearLayout recentlyWatchedContainer;

    /**
     * Both views are stored as given. Nothing checks that they are non-null or belong to the same
     * cell, so the caller must pass views it has already found.
     */
    public RecentlyWatchedViewHolder(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout recentlyWatchedContainer) {
        this.rootView = rootView;
        this.recentlyWatchedContainer = recentlyWatchedContainer;
    }

    @NonNull
    @Override
    public HorizontalScrollView getRoot() {
        return rootView;
    }
}
