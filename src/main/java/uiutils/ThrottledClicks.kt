package uiutils

import android.view.View
import viewtools.setThrottledClickListener

/**
 * Gives each of [views] one throttled click listener that runs [listener]; repeated taps within
 * the double-tap timeout are dropped. Null views are skipped.
 */
fun setOnThrottledClickListener(listener: () -> Unit, vararg views: View?) {
    views.forEach { view -> view?.setThrottledClickListener { listener() } }
}
