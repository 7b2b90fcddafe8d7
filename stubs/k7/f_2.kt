// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that DynatraceInitializer calls, doing plain local work and sending nothing anywhere.
package k7

import agent.Agent
import agent.DebugFlags
import android.app.Application
import configuration.RuntimeProperties
import n7.a_2

/**
 * Starts the agent with a configuration: the agent (the stand-in that App.onCreate also drives)
 * keeps the application id and the debug switch, so App finds it already started.
 */
object f_2 {
    @JvmStatic
    fun j(application: Application, configuration: a_2) {
        if (configuration.p) {
            DebugFlags.enabled = true
        }
        Agent.instance.start(
            application,
            RuntimeProperties(
                debugLogging = configuration.p,
                sessionTrackingEnabled = true,
                applicationId = configuration.applicationId,
            )
        )
    }
}
