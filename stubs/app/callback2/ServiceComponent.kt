// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package app.callback2

import android.content.Context
import fingerprint.FingerprintHost
import sdk.FingerprintHostImpl
import service.host.Tag

class ServiceComponent(context: Context, environment: Tag) {

    private val fingerprint = Fingerprint(FingerprintHostImpl(context, environment))

    fun fingerprintComponent(): Fingerprint = fingerprint

    class Fingerprint(private val host: FingerprintHost) {
        fun fingerprintHost(): FingerprintHost = host
    }
}
