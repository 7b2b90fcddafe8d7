// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that DynatraceInitializer calls, doing plain local work and sending nothing anywhere.
package com.dynatrace.android.agent.conf

/**
 * Where the agent's configuration comes from; the initializer uses SAAS.
 */
enum class AgentMode {
    SAAS,
}
