package storyviews

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Asks for the window insets to be dispatched to this view: at once when it is attached, else as
 * soon as it gets attached, so an insets listener set before attachment still runs.
 */
fun View.applyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
