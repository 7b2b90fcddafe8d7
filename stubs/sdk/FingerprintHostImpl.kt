// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package sdk

import android.content.Context
import fingerprint.FingerprintHost
import service.host.Tag

class FingerprintHostImpl(@JvmField val context: Context, @JvmField val environment: Tag) : FingerprintHost
