package uikit

import android.view.View
import app.clicks2.ClickListeners

/**
 * Runs [action] on a click of this view, through the throttled wrapper, so that one click of a
 * quick series gets through.
 */
fun View.onClick(action: (View) -> Unit) {
    ClickListeners.setThrottledClickListener({ action(it) }, this)
}
