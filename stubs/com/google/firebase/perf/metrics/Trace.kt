// Stand-in for the unserved performance-monitoring SDK (see FirebasePerformance): a trace keeps
// its attributes and measures the time between start and stop, then logs it locally.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(val name: String) {

    private val attributes = LinkedHashMap<String, String>()
    private var startedAt = -1L

    /** Duration of the last finished run in milliseconds, or -1 while none has finished. */
    var durationMillis = -1L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttribute(attribute: String): String? = attributes[attribute]

    fun stop() {
        if (startedAt < 0) return
        durationMillis = SystemClock.elapsedRealtime() - startedAt
        startedAt = -1L
        Log.d("Trace", "$name $attributes took $durationMillis ms")
    }
}
