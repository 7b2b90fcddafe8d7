/*
 * Configures an AppBarLayout inside a CoordinatorLayout: it sets whether the bar can be dragged,
 * matches nested scrolling to that setting, and optionally expands or collapses it. It reuses the
 * view's existing AppBarLayout.Behavior or installs a new one.
 */
package app.ui.scroll;

import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBehaviorHelper {

    public static void setupAppBarBehavior(AppBarLayout appBarLayout,
                                           boolean dragEnabled,
                                           Boolean expand,
                                           int flags) {
        // Bit 2 of flags discards expand so setExpanded is skipped, and bit 4 turns on animation.
        // For example, flags 4 with expand TRUE expands with animation, while flags 2 leaves the
        // expansion as it is.
        expand = (flags & 2) != 0 ? null : expand;
        boolean animate = (flags & 4) != 0;

        ViewGroup.LayoutParams rawLp = appBarLayout.getLayoutParams();
        CoordinatorLayout.LayoutParams lp = (rawLp instanceof CoordinatorLayout.LayoutParams)
                ? (CoordinatorLayout.LayoutParams) rawLp
                : null;
        // A view not laid out by a CoordinatorLayout has no behavior to configure, so the method
        // returns before changing anything, including nested scrolling.
        if (lp == null) {
            return;
        }

        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        AppBarLayout.Behavior appBarBehavior = (behavior instanceof AppBarLayout.Behavior)
                ? (AppBarLayout.Behavior) behavior
                : null;
        if (appBarBehavior == null) {
            appBarBehavior = new AppBarLayout.Behavior();
        }

        // The new callback replaces any previous drag callback on a reused behavior. setBehavior
        // then attaches the behavior when it was newly created.
        appBarBehavior.setDragCallback(new DragEnabledCallback(dragEnabled));
        lp.setBehavior(appBarBehavior);
        appBarLayout.setNestedScrollingEnabled(dragEnabled);
        if (expand != null) {
            appBarLayout.setExpanded(expand.booleanValue(), animate);
        }
    }
}
