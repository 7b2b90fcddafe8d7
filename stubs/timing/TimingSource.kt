// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package timing

import agent.Clock

/**
 * Reads the given clock; each call to now() is a fresh reading.
 */
class TimingSource(private val clock: Clock) {
    fun now(): Long = clock.currentTimeMillis()
}
