// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package sdk

/** Collects one value for a fingerprint. */
fun interface Collector {
    fun collect(): Any
}

/** A collector that must be started before it has a value. */
interface StartableCollector : Collector {
    fun start()
}
