package debounce

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores a click coming sooner than [interval] ms after the last one
 * it passed on, so a double tap acts once.
 */
fun View.setOnDebounceClickListener(interval: Long = 500L, clickListener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            clickListener(view)
        }
    }
}
