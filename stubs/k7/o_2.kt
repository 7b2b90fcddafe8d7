// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that DynatraceInitializer calls, doing plain local work and sending nothing anywhere.
package k7

import agent.DebugFlags

/**
 * Whether the agent writes debug output ([a]), as the agent's debug flag says.
 */
object o_2 {
    val a: Boolean
        get() = DebugFlags.enabled
}
