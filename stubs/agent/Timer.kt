// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package agent

import java.util.concurrent.CopyOnWriteArrayList
import java.util.TimerTask

/**
 * A periodic timer: once it has a period and a listener, it ticks on a daemon thread and tells each
 * listener how long it has run since startTime.
 */
class Timer(val name: String, val startTime: Long, private val clock: Clock = ClockProvider.instance) {

    fun interface Listener {
        fun onTick(timer: Timer, elapsedMillis: Long)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @Volatile
    var periodMillis: Long = 0L
        private set

    private var scheduler: java.util.Timer? = null

    fun setPeriod(millis: Long) {
        periodMillis = millis
        reschedule()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
        reschedule()
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) cancel()
    }

    @Synchronized
    fun cancel() {
        scheduler?.cancel()
        scheduler = null
    }

    /** Time since startTime by the timer's clock. */
    fun elapsedMillis(): Long = clock.currentTimeMillis() - startTime

    @Synchronized
    private fun reschedule() {
        cancel()
        val period = periodMillis
        if (period <= 0L || listeners.isEmpty()) return
        scheduler = java.util.Timer(name, true).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val elapsed = elapsedMillis()
                    listeners.forEach { it.onTick(this@Timer, elapsed) }
                }
            }, period, period)
        }
    }
}
