// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that DynatraceInitializer calls, doing plain local work and sending nothing anywhere.
package n7

import com.dynatrace.android.agent.conf.AgentMode

/**
 * The agent configuration built from [c_2]: application id (as given and url-encoded), beacon
 * url, mode and the builder's switches in the order the initializer passes them. [p] is debug
 * logging (the builder's f).
 */
class a_2(
    val applicationId: String,
    val encodedApplicationId: String,
    val beaconUrl: String,
    val mode: AgentMode,
    val switchA: Boolean,
    val switchJ: Boolean,
    val switchK: Boolean,
    val switchL: Boolean,
    val switchM: Boolean,
    val switchI: Boolean,
    val switchB: Boolean,
    val switchN: Boolean,
    val switchC: Boolean,
    val switchD: Boolean,
    val switchE: Boolean,
    debugLogging: Boolean,
    val switchG: Boolean,
    val switchH: Boolean,
    val switchO: Boolean,
    val switchP: Boolean,
) {
    @JvmField
    val p: Boolean = debugLogging
}
