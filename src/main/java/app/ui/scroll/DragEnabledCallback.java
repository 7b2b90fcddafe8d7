/*
 * Drag callback that gives the same allow or block answer to every canDrag call, fixed when it is
 * created.
 */
package app.ui.scroll;

import com.google.android.material.appbar.AppBarLayout;

public final class DragEnabledCallback extends AppBarLayout.Behavior.DragCallback {

    public final boolean dragEnabled;

    public DragEnabledCallback(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        return dragEnabled;
    }
}
