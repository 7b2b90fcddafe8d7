package inv.coreui.view.behavior

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

/**
 * Swipe-to-dismiss for a view in a CoordinatorLayout (the popup alert). The swipe direction can be
 * read back, and [dismissListener] hears when a drag starts and when the view is swiped away.
 */
class SwipeDismissBehavior2 : SwipeDismissBehavior<View>() {

    private var direction: Int = SWIPE_DIRECTION_ANY

    val swipeDirection: Int
        get() = direction

    var dismissListener: SwipeDismissListener? = null

    init {
        setListener(object : OnDismissListener {
            override fun onDismiss(view: View) {
                dismissListener?.onDismiss()
            }

            override fun onDragStateChanged(state: Int) {
                if (state == STATE_DRAGGING) dismissListener?.onDragStart()
            }
        })
    }

    override fun setSwipeDirection(direction: Int) {
        this.direction = direction
        super.setSwipeDirection(direction)
    }

    interface SwipeDismissListener {
        fun onDismiss()

        fun onDragStart()
    }
}
