/*
 * Wraps a click listener so that it runs once and then ignores further clicks until a callback
 * posted to the clicked view re-enables it. The default interval is the system double-tap timeout.
 */
package ru.pellalor.nova.core.view.click

import android.view.View
import android.view.ViewConfiguration

class ThrottlingListener(
    private val intervalMillis: Long,
    private val delegate: View.OnClickListener
) : View.OnClickListener {

    constructor(listener: View.OnClickListener) : this(DOUBLE_TAP_TIMEOUT, listener)

    private var enabled = true

    private val enableAgain: () -> Unit = { enabled = true }

    override fun onClick(view: View) {
        if (enabled) {
            enabled = false
            delegate.onClick(view)
            // The re-enable runs on the view's message queue, so clicks arriving within
            // intervalMillis are dropped.
            view.postDelayed(enableAgain, intervalMillis)
        }
    }

    companion object {
        private const val DEFAULT_ID = 0

        private val DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout().toLong()
    }
}
