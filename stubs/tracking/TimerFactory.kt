// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package tracking

import agent.Timer

object TimerFactory {
    /**
     * A timer named after the session identifier, counting from start.
     */
    fun create(start: Long, identifier: String): Timer = Timer(identifier, start)
}
