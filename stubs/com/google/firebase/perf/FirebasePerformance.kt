// Stand-in for the unserved performance-monitoring SDK (firebase-perf is not served by any
// registry here): only the members that the startup initializers call; traces are timed and
// logged on this device and sent nowhere.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    fun newTrace(traceName: String): Trace = Trace(traceName)

    companion object {
        private val shared by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance(): FirebasePerformance = shared
    }
}
