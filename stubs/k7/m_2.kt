// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that DynatraceInitializer calls, doing plain local work and sending nothing anywhere.
package k7

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The lock [a] and the flag [b] that let the agent start only once in a process.
 */
object m_2 {
    @JvmField
    val a = Any()

    @JvmField
    val b = AtomicBoolean(false)
}
