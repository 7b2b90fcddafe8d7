package uikit

import android.view.View
import app.clicks2.ClickListeners

/**
 * Hands the clicks of [view] to [listener] through a throttled wrapper, so that one click of a
 * quick series gets through.
 */
fun withThrottledClicks(listener: View.OnClickListener, view: View) {
    ClickListeners.setThrottledClickListener(listener, view)
}
