/*
 * Moves and fades a child view as a CoordinatorLayout behavior that tracks the bottom edge of the
 * view with id wf2_collapsed_view. A small state machine gates the work. Position tracking runs
 * only in EXPANDED. GONE finishes the dependency's AppBarBackgroundBehavior collapse and switches
 * to EXPANDED, while EXPANDING starts that collapse. Other behaviors can add to stateListeners to
 * hear every setState call.
 */
package ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.widgets.navbar.icon

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.screens.resultscreen.ui.AppBarBackgroundBehavior

class IconBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    @JvmField
    val stateListeners: MutableList<(Int) -> Unit> = mutableListOf()
    @JvmField
    var state = DEFAULT
    @JvmField
    var collapseOffset: Float = -1f
    @JvmField
    var collapseDistance: Float = -1f
    @JvmField
    var listenerAttached = false

    /**
     * Listeners run before state is assigned, so they must use the argument; reading state inside
     * them still gives the old value.
     */
    fun setState(newState: Int) {
        stateListeners.forEach { it.invoke(newState) }
        state = newState
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == R.id.wf2_collapsed_view
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // The listener is attached only once, on the first dependency change. It is fired at once
        // with the current state, so an EXPANDING set before this first callback still starts the
        // collapse.
        if (!listenerAttached) {
            val stateListener: (Int) -> Unit = {
                when (it) {
                    EXPANDING -> {
                        val behavior = (dependency.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                                as? AppBarBackgroundBehavior
                        behavior?.startCollapsing()
                    }
                }
            }
            stateListeners.add(stateListener)
            stateListener.invoke(state)
            listenerAttached = true
        }
        if (state == GONE) {
            val behavior = (dependency.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                    as? AppBarBackgroundBehavior
            behavior?.finishCollapsing()
            setState(EXPANDED)
            return false
        }
        if (state != EXPANDED) {
            return false
        }
        // Computed lazily from the display density: 300dp, with the fade starting at half that. At
        // density 2 this gives 600px and 300px.
        if (collapseDistance == -1f) {
            collapseDistance =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, dependency.context.resources.displayMetrics)
            collapseOffset = collapseDistance / 2f
        }
        val initial = dependency.bottom.toFloat()
        // Between the offset and the full distance the child fades in and follows the dependency's bottom
        if (initial <= collapseDistance && collapseOffset <= initial) {
            // With a distance of 300 and an offset of 150, a bottom of 225 gives alpha 0.5 and y =
            // 225 - height - 112.5.
            val diff = collapseDistance - collapseOffset
            val position = initial - collapseOffset
            val percent = (position / diff)
            child.alpha = percent
            child.y = initial - child.height - (collapseOffset - (1f - percent) * collapseOffset / 2)
        } else if (initial < collapseOffset) {
            child.y = initial - child.height - collapseOffset
            child.alpha = 0f
        } else if (initial > collapseDistance) {
            // Past the distance the child stays opaque and keeps following the bottom until
            // distance plus offset. After that it stays at distance minus its height.
            if (initial <= collapseDistance + collapseOffset) {
                child.y = initial - child.height - collapseOffset
            } else if (initial > collapseDistance + collapseOffset) {
                child.y = collapseDistance - child.height
            }
            child.alpha = 1f
        }
        return true
    }

    companion object {
        private const val DEFAULT = 0
        private const val EXPANDING = 1
        private const val EXPANDED = 2
        private const val GONE = 3
    }
}
