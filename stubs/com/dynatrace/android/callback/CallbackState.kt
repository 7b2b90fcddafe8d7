// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package com.dynatrace.android.callback

/**
 * How many callback setups have run in this process; App reads it before setting up.
 */
object CallbackState {
    val level: Int
        get() = if (CallbackCore.initialized.get()) 1 else 0
}
