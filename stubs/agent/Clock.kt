// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package agent

import android.os.SystemClock

/**
 * Gives the current time in milliseconds.
 */
fun interface Clock {
    fun currentTimeMillis(): Long
}

object ClockProvider {
    /**
     * Wall-clock time, so session start times can be read as dates.
     */
    val instance: Clock = Clock { System.currentTimeMillis() }

    /**
     * Time since boot, for measuring intervals that a clock change must not disturb.
     */
    val monotonic: Clock = Clock { SystemClock.elapsedRealtime() }
}
