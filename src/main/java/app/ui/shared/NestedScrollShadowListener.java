/*
 * Raises or drops a toolbar shadow as a NestedScrollView scrolls, handing the decision to a
 * ToolbarElevation owned by this listener, so its elevated flag tracks this one toolbar.
 */
package app.ui.shared;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

public final class NestedScrollShadowListener implements NestedScrollView.OnScrollChangeListener {
    public final ToolbarElevation elevation;
    public final View toolbar;

    public NestedScrollShadowListener(MaterialToolbar materialToolbar) {
        this.toolbar = materialToolbar;
        this.elevation = new ToolbarElevation();
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The offset is read from the view itself rather than from the scrollY argument, so it is
        // the total vertical scroll at this moment.
        int offset = nestedScrollView.computeVerticalScrollOffset();
        // 0 is View.VISIBLE; a hidden or gone scroll view forces the toolbar flat and clears the
        // flag, so the next visible scroll can raise it again.
        if (nestedScrollView.getVisibility() == 0) {
            this.elevation.applyElevation(this.toolbar, offset);
            return;
        }
        this.elevation.elevated = false;
        this.toolbar.setOutlineProvider(null);
        this.toolbar.setElevation(0.0f);
    }
}
