// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that DynatraceInitializer calls, doing plain local work and sending nothing anywhere.
package x7

import java.net.URLEncoder
import logging.AgentUtils

/**
 * The agent's helpers: debug log calls ([c], whose message the caller does not pass, and [n]),
 * the isolated-process check ([d]), truncation ([j]) and url encoding ([l]).
 */
object c_2 {
    /** A debug log call without a message: the stand-in has nothing to write. */
    @JvmStatic
    fun c() = Unit

    @JvmStatic
    fun d(): Boolean = AgentUtils.isIsolatedProcess()

    /** [value] cut to at most [maxLength] characters. */
    @JvmStatic
    fun j(maxLength: Int, value: String): String =
        if (value.length > maxLength) value.substring(0, maxLength) else value

    /** [value] encoded for a url query, as UTF-8. */
    @JvmStatic
    fun l(value: String): String = URLEncoder.encode(value, "UTF-8")

    @JvmStatic
    fun n(message: String) {
        AgentUtils.log(message)
    }
}
