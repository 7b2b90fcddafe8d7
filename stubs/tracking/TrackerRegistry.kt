// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package tracking

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The trackers running in this process, in the order they were registered.
 */
class TrackerRegistry {
    private val trackers = CopyOnWriteArrayList<SessionTracker>()

    val all: List<SessionTracker>
        get() = trackers.toList()

    fun register(tracker: SessionTracker) {
        if (!trackers.contains(tracker)) trackers.add(tracker)
    }

    fun unregister(tracker: SessionTracker) {
        trackers.remove(tracker)
    }
}
