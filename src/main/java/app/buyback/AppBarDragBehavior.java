/*
 * Turns app bar drag-to-scroll on or off with a flag that is fixed when the callback is built.
 */
package app.buyback;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarDragBehavior extends AppBarLayout.Behavior.DragCallback {

    public final boolean draggable;

    public AppBarDragBehavior(boolean draggable) {
        super();
        this.draggable = draggable;
    }

    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        // The AppBarLayout argument is ignored, so the answer never changes for this instance.
        return this.draggable;
    }
}
