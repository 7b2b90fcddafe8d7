// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package sdk

/** Engine options; telemetry collectors run unless turned off. */
class SdkOptions private constructor() {

    var collectTelemetry: Boolean = true

    companion object {
        @JvmStatic
        fun newBuilder(): SdkOptions = SdkOptions()
    }
}
