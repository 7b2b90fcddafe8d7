package scroll

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.scroll.RecyclerViewHelper
import appbar.setupAppBarBehavior
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout

/** Lets the list's swipes and scrolls drive the page's gestures (RecyclerViewHelper). */
fun RecyclerView.attachScrollListener() = RecyclerViewHelper.attachScrollListener(this)

/**
 * Shows the app bar's collapsing part with [isContentVisible] and lets the bar be dragged only
 * then; the bar unfolds with [isExpanded], else folds.
 */
fun DesignProductCollapsingAppBarLayout.setupAppBarBehavior(isContentVisible: Boolean, isExpanded: Boolean) {
    setContentVisible(isContentVisible, false, isExpanded)
    if (!isExpanded) setExpanded(false, false)
    if (layoutParams is CoordinatorLayout.LayoutParams) setupAppBarBehavior(isContentVisible)
}
