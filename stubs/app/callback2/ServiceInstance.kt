// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package app.callback2

import android.content.Context
import service.host.ComponentProvider
import service.host.Marker
import service.host.Tag

/** The SDK instance that a host builds: gives the component, made once from the conduit's context. */
class ServiceInstance(
    private val source: ResultSource,
    private val environment: Tag,
    @JvmField val configuration: Marker,
) : ComponentProvider {

    private val made by lazy { ServiceComponent(source.value as Context, environment) }

    override fun getComponent(): ServiceComponent = made
}
