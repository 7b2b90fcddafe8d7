// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package agent

import android.app.Application
import android.content.Context
import configuration.RuntimeProperties
import identity.IdentifierProvider
import logging.AgentUtils

/**
 * The agent: started once per process, it keeps its settings and context and makes the session
 * controller that App then sets up.
 */
class Agent private constructor() {

    @Volatile
    var properties: RuntimeProperties? = null
        private set

    @Volatile
    var context: Context? = null
        private set

    @Synchronized
    fun start(application: Application, properties: RuntimeProperties) {
        if (context != null) return
        this.properties = properties
        context = application.applicationContext
        applicationId = properties.applicationId
        AgentComponents.sessionHolder = SessionHolder(
            SessionController(application, AgentDependencies(IdentifierProvider(application.packageName)))
        )
        if (DebugFlags.enabled) {
            AgentUtils.log("Agent started for " + application.packageName)
        }
    }

    companion object {
        val instance: Agent = Agent()

        @Volatile
        var applicationId: String? = null
    }
}
