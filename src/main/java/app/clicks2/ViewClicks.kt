package app.clicks2

import android.view.View

/** Hands this view's clicks to [listener], letting through one click of a quick series. */
fun View.setThrottledClickListener(listener: View.OnClickListener) {
    ClickListeners.setThrottledClickListener(listener, this)
}
