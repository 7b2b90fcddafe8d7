/*
 * Lets one scrollable child inside a ViewPager2 keep gestures along the pager's axis while the
 * child can still scroll that way. On each intercepted event the host finds the nearest ViewPager2
 * ancestor and records the down point. On later moves it checks the travelled distance against the
 * touch slop and asks its parent to stop or resume intercepting. The host never intercepts the
 * gesture itself. The pager takes over once the child reaches its edge or the gesture runs across
 * the pager's axis.
 */
package inv.feature.ipo.info.impl.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL

import kotlin.math.sign

class IpoListNestedScrollableHost(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) v = v.parent as? View
        return v as? ViewPager2
    }

    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The direction is the opposite sign of the finger delta: a delta of 30 gives -1, which
        // asks whether the child can scroll back toward its start, and a delta of 0 gives 0.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
            ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val vp = getParentViewPager() ?: return super.onInterceptTouchEvent(e)
        val orientation = vp.orientation
        // Only take part in the gesture when the child can scroll along the pager's orientation
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            downX = e.x
            downY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - downX
            val dy = e.y - downY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL
            // The component along the pager's axis is halved. With a horizontal pager, a slop of
            // 16, dx 40 and dy 20, both scaled values are 20. That passes the slop and counts as
            // horizontal, so the child keeps the gesture if it can scroll for dx 40.
            val scaledDx = Math.abs(dx) * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else 0.5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
