// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package app.callback2

import android.content.Context

/** Hands the application context on to the component once it is initialized. */
class Conduit(private val context: Context) {

    private var source: ResultSource? = null

    @Synchronized
    fun initialize() {
        if (source == null) {
            source = ResultSource { context }
        }
    }

    @Synchronized
    fun resultSource(): ResultSource = source ?: throw IllegalStateException("Conduit is not initialized")
}
