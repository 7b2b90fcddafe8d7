package appbar

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Lets the app bar be dragged (and so collapse with the list) only while isEnabled is true; the
 * behavior is created when the layout params hold none yet.
 */
fun AppBarLayout.setupAppBarBehavior(isEnabled: Boolean) {
    val params = layoutParams as CoordinatorLayout.LayoutParams
    val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior().also { params.behavior = it }
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = isEnabled
    })
}
