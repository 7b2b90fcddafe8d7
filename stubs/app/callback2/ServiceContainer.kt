// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package app.callback2

import android.content.Context
import sdk.MetricsComponent

/** The SDK's container: its registry makes each component once and resolves the bindings put into it. */
class ServiceContainer(context: Context) {

    @JvmField
    val registry = Registry(context.applicationContext ?: context)

    class Registry internal constructor(private val context: Context) {

        private val components = HashMap<Class<*>, Any>()

        /** The component of this type, made on the first call. */
        @Synchronized
        fun <T> get(type: Class<T>): T = type.cast(components.getOrPut(type) { create(type) })

        /** A binding put into the metrics component, else the component of this type. */
        fun <T> resolve(type: Class<T>): T {
            val bound = get(MetricsComponent::class.java).bindings[type]
            return if (bound != null) type.cast(bound) else get(type)
        }

        private fun create(type: Class<*>): Any = when (type) {
            MetricsComponent::class.java -> MetricsComponent()
            Conduit::class.java -> Conduit(context)
            else -> throw IllegalStateException("No binding for " + type.name)
        }
    }
}
