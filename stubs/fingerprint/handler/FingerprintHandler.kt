// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package fingerprint.handler

import org.json.JSONObject

/** Gets each fingerprint the engine serializes. */
fun interface FingerprintHandler {
    fun onSerialized(data: JSONObject)
}
