/*
 * Binding holder wrapping one Space view, which getRoot returns as the root.
 */
package app.design.holders;

import android.view.View;
import android.widget.Space;

public final class SpaceViewHolder implements androidx.viewbinding.ViewBinding {

    public final Space spacer;

    public SpaceViewHolder(Space spacer) {
        this.spacer = spacer;
    }

    @Override
    public View getRoot() {
        return spacer;
    }
}
