// Stand-in for the device-fingerprint (anti-fraud) SDK that the BMS library drives (the SDK is not
// served by any registry here): only the members the project calls. It collects what it can on the
// device and sends nothing anywhere.
package sdk

import android.content.Context
import service.host.Tag

/** The host's environment: the display metrics of the device, read when asked. */
class DensityUtils(private val context: Context) : Tag {

    val density: Float get() = context.resources.displayMetrics.density

    val screenSize: String
        get() = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }
}
