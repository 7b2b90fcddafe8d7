package viewkit

import android.view.View
import viewtools.setThrottledClickListener

/**
 * Gives each of the views the same click action, throttled as [setThrottledClickListener] does,
 * so a quick double tap runs it once.
 */
fun throttledClickListener(action: () -> Unit, vararg views: View) {
    views.forEach { view -> view.setThrottledClickListener { action() } }
}
