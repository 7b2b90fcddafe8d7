/*
 * Hosts one scrollable child inside a ViewPager2 and decides, for each gesture, whether the child
 * or the pager scrolls. On a down event it records the touch point and stops ancestors from
 * intercepting. On move events, once the weighted distance passes the touch slop, it lets
 * ancestors intercept again if the gesture runs across the pager axis or the child cannot scroll
 * further that way. Interception itself is left to the superclass; the host only toggles
 * requestDisallowInterceptTouchEvent on its parent.
 */
package ru.pellalor.nova.core.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Walks up the view tree to the nearest ViewPager2 ancestor and returns null if none exists.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // Direction is the opposite sign of the finger delta. For example, dx = +30 (finger moves
        // right) asks whether the child can scroll toward its start.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL values.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.let { parentViewPager ->
            val orientation = parentViewPager.orientation
            // If the child cannot scroll either way along the pager's axis, the host does not
            // interfere and the pager handles the gesture normally.
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) return super.onInterceptTouchEvent(ev)
            if (ev.action == MotionEvent.ACTION_DOWN) {
                downX = ev.x
                downY = ev.y
                // Claims the gesture at touch-down so the pager cannot take it before the
                // direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager axis is halved, so it must travel twice as far to win.
                // For example, in a horizontal pager dx = 40 and dy = 25 give 20 versus 25, and
                // the gesture counts as vertical.
                val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                 if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // This is true when the dominant axis is perpendicular to the pager's
                    // orientation.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
