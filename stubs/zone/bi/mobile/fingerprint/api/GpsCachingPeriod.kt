// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package zone.bi.mobile.fingerprint.api

/** How long a location fix may be reused. */
enum class GpsCachingPeriod(val millis: Long) {
    NONE(0L),
    HOUR(60L * 60L * 1000L),
    DAY(24L * 60L * 60L * 1000L),
}
