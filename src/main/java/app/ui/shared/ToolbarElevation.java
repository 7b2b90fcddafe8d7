/*
 * Tracks whether a toolbar is raised and switches its shadow by scroll offset, using a
 * bottom-strip outline and the divider-height dimension as the elevation.
 */
package app.ui.shared;

import android.view.View;

import ru.melrano.investor.R;

public final class ToolbarElevation {
    public boolean elevated;
    public final ShadowOutlineProvider outlineProvider = new ShadowOutlineProvider();

    public final void applyElevation(View toolbar, int offset) {
        // Raises once when the offset turns positive and drops only at exactly 0: offsets 0, 12,
        // 30 give flat, raised, unchanged; a negative offset changes nothing.
        if (offset <= 0 || this.elevated) {
            if (offset == 0) {
                this.elevated = false;
                toolbar.setOutlineProvider(null);
                toolbar.setElevation(0.0f);
            }
        } else {
            this.elevated = true;
            toolbar.setOutlineProvider(this.outlineProvider);
            toolbar.setElevation(toolbar.getContext().getResources().getDimension(R.dimen.ds_divider_height));
        }
    }
}
