// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package zone.bi.mobile.fingerprint.api.serialize.model

import org.json.JSONObject

/** A serialized fingerprint: one JSON field for each parameter. */
class SerializableJsonObject : JSONObject()
