// Stand-in for the unserved monitoring agent (not served by any registry here): only the members
// that App.onCreate calls, doing plain local work and sending nothing anywhere.
package com.dynatrace.android.callback

import configuration.RuntimeProperties
import configuration.RuntimePropertiesFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide setup state: set once by the first caller, then holds the configuration in use.
 */
object CallbackCore {
    val initialized = AtomicBoolean(false)

    @Volatile
    var configuration: RuntimeProperties = RuntimePropertiesFactory.createDefault()
}
