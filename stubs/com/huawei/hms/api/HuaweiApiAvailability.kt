// Stand-in for the Huawei Mobile Services availability check (the HMS SDK, a device service, is not
// served by any registry here): only the members that the push core calls. No device here has the
// services, so the check answers SERVICE_MISSING, as it does on a device without them.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {

    fun isHuaweiMobileServicesAvailable(context: Context): Int = SERVICE_MISSING

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1

        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
