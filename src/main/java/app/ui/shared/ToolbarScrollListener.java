/*
 * RecyclerView counterpart of NestedScrollShadowListener: each scroll callback reads the list's
 * total vertical offset and lets its own ToolbarElevation raise or flatten the toolbar.
 */
package app.ui.shared;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarScrollListener extends RecyclerView.OnScrollListener {
    public final ToolbarElevation elevation;
    public final View toolbar;

    public ToolbarScrollListener(MaterialToolbar materialToolbar) {
        this.toolbar = materialToolbar;
        this.elevation = new ToolbarElevation();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dx and dy are ignored; applyElevation flattens only when this total offset is exactly 0.
        int offset = recyclerView.computeVerticalScrollOffset();
        // When the list is not VISIBLE the toolbar is flattened directly and the flag reset.
        if (recyclerView.getVisibility() == 0) {
            this.elevation.applyElevation(this.toolbar, offset);
            return;
        }
        this.elevation.elevated = false;
        this.toolbar.setOutlineProvider(null);
        this.toolbar.setElevation(0.0f);
    }
}
