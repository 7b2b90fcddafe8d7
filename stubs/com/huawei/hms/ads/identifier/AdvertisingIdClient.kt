// Stand-in for the Huawei Mobile Services advertising id client (an ad service, not served by any
// registry here): only the member that the clickstream library calls. No device has the services
// here, so asking for the id fails as it does on a device without them.
package com.huawei.hms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {

    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info {
        throw IOException("Huawei Mobile Services are not available on this device")
    }
}
