/*
 * Wires toolbar shadowing to a RecyclerView: a new ToolbarScrollListener is added to the list and
 * also handed, with the list, to a lifecycle observer on the given owner. Each call builds another
 * listener, so calling twice on one list adds two.
 */
package app.ui.shared;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import inv.feature.feed.composite.impl.presentation.utils.RecyclerScrollShadowObserver;

public final class ScrollShadowKt {
    public static final void attachScrollShadow(RecyclerView recyclerView, LifecycleOwner lifecycleOwner, MaterialToolbar toolbar) {
        ToolbarScrollListener scrollListener = new ToolbarScrollListener(toolbar);
        recyclerView.addOnScrollListener(scrollListener);
        lifecycleOwner.getLifecycle().addObserver(new RecyclerScrollShadowObserver(recyclerView, scrollListener));
    }
}
