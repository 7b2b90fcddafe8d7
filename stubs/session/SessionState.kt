// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package session

import agent.Timer
import reference.Reference
import tracking.SessionTracker

class SessionState {
    /**
     * One monitored session: its id, when it started, its timer and its tracker.
     */
    class Data {
        var id: String? = null
        var startTime: Long = 0L
        var timerReference: Reference<Timer>? = null
        var tracker: SessionTracker? = null
    }
}
