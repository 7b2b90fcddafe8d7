// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package tracking

import agent.SessionController
import agent.Timer
import reference.Reference

/**
 * Listens to the session timer and keeps how long the session has run and how many ticks it saw;
 * ticks while the app is in the background are counted apart.
 */
class SessionTracker(
    val applicationId: String,
    val timerReference: Reference<Timer>,
    private val controller: SessionController,
) : Timer.Listener {

    @Volatile
    var ticks: Int = 0
        private set

    @Volatile
    var backgroundTicks: Int = 0
        private set

    @Volatile
    var durationMillis: Long = 0L
        private set

    override fun onTick(timer: Timer, elapsedMillis: Long) {
        ticks++
        if (!controller.isInForeground) backgroundTicks++
        durationMillis = elapsedMillis
    }
}
