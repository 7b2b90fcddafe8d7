// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package sdk

import java.util.concurrent.ConcurrentHashMap

/** Holds the bindings that the container's registry resolves. */
class MetricsComponent {

    @JvmField
    val bindings: MutableMap<Class<*>, Any> = ConcurrentHashMap()

    fun build(): MetricsComponent = this
}
