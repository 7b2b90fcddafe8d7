/*
 * Makes a CoordinatorLayout that also acts as a nested scrolling child, so scrolls and flings
 * started by views inside it reach its own behaviors and also the nested scrolling parent above
 * it, through one NestedScrollingChildHelper. On pre-scroll, the behaviors go first and the parent
 * is asked only if they took no vertical distance. On scroll, the parent goes first and the
 * behaviors get what is left. The start, fling and pre-fling calls tell both sides and report true
 * if either side acted.
 */
package inv.feature.qualeno.impl.presentation.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class NestedScrollCoordinatorLayout(context: Context, attrs: AttributeSet) :
    CoordinatorLayout(context, attrs, 0),
    NestedScrollingChild {

    /**
     * Declared above the init block so it exists when the overridden setter runs there; moving it
     * below would leave the helper null during that call.
     */
    val nestedScrollHelper = NestedScrollingChildHelper(this)

    init {
        // Goes through the overridden setNestedScrollingEnabled, so the helper itself is enabled.
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean = nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean = nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    /**
     * The old methods without a type map to type 0, which is ViewCompat.TYPE_TOUCH.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean = nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean = nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun hasNestedScrollingParent(): Boolean = nestedScrollHelper.hasNestedScrollingParent(0)

    override fun isNestedScrollingEnabled(): Boolean = nestedScrollHelper.isNestedScrollingEnabled

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollHelper.stopNestedScroll(type)
        super.onStopNestedScroll(target, type)
    }
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        // Only a vertical distance the behaviors left completely untouched goes up. For example,
        // with dy = 30 and 0 consumed, the parent is offered all 30; if the behaviors took 10, the
        // parent is offered nothing.
        if (consumed[1] == 0)
            nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, null, type)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // The outer parent gets first claim on the leftover distance and records what it took in
        // consumed.
        nestedScrollHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            null,
            type,
            consumed
        )
        // Behaviors see only the rest. For example, with dyUnconsumed 50 and the parent taking 20,
        // they get 30.
        super.onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed - consumed[1],
            type,
            consumed
        )
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Kotlin `or` on Booleans does not short-circuit, so the parent chain and the behaviors
        // are both started even when the first returns true.
        return nestedScrollHelper.startNestedScroll(axes, type) or super.onStartNestedScroll(child, target, axes, type)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Both the parent and the behaviors are told about the fling; the result is true if either
        // consumed it.
        return dispatchNestedFling(velocityX, velocityY, consumed) or super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return dispatchNestedPreFling(velocityX, velocityY) or super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        // The start and stop methods without a type act on the touch type (0) only.
        return nestedScrollHelper.startNestedScroll(axes, 0)
    }

    override fun stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll(0)
    }
}
