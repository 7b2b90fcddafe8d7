// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package configuration

/**
 * Agent settings that App reads: whether to log debug output and whether to track sessions.
 */
data class RuntimeProperties(
    val debugLogging: Boolean,
    val sessionTrackingEnabled: Boolean,
    val applicationId: String?,
)

object RuntimePropertiesFactory {
    /**
     * Defaults: debug logging follows the "monitoring.debug" system property, session tracking is
     * on, and no monitoring application id is set.
     */
    fun createDefault(): RuntimeProperties = RuntimeProperties(
        debugLogging = System.getProperty("monitoring.debug").toBoolean(),
        sessionTrackingEnabled = true,
        applicationId = System.getProperty("monitoring.applicationId"),
    )
}
