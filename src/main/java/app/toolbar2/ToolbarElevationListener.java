/*
 * Raises the toolbar while the list is scrolled away from its top and flattens it at the top,
 * checking again on every scroll callback.
 */
package app.toolbar2;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import ru.melrano.investor.R;

public final class ToolbarElevationListener extends RecyclerView.OnScrollListener {
    public final MaterialToolbar toolbar;
    public final Resources resources;

    public ToolbarElevationListener(Resources resources, MaterialToolbar toolbar) {
        this.toolbar = toolbar;
        this.resources = resources;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // canScrollVertically(-1) is true when there is content above, which gives medium
        // elevation; at the very top the elevation is zero. Both values are dimensions resolved to
        // pixels.
        int dimen = rv.canScrollVertically(-1) ? R.dimen.ds_elevation_medium : R.dimen.ds_elevation_zero;
        Resources resources = this.resources;
        this.toolbar.setElevation(resources.getDimension(dimen));
    }
}
