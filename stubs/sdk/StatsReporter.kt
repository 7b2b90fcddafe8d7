// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package sdk

/** Writes collection stats into the registry; nothing leaves the device. */
class StatsReporter(private val registry: StatsRegistry) {

    fun record(name: String, nanos: Long) {
        registry.entries[name] = nanos
    }
}
