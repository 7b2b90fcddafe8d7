// Stand-in for the Huawei Mobile Services push token client (the HMS SDK is not served by any
// registry here): only the members that the push core calls. No device here has the services, so
// the token task fails, as it does on a device without them.
package com.huawei.hms.aaid

import android.content.Context
import com.huawei.hmf.tasks.Task
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.aaid.entity.TokenResult

class HmsInstanceIdEx private constructor(private val context: Context) {

    val token: Task<TokenResult>
        get() = Tasks.forException(IllegalStateException("Huawei Mobile Services are not available on this device"))

    companion object {
        @JvmStatic
        fun getInstance(context: Context): HmsInstanceIdEx = HmsInstanceIdEx(context.applicationContext ?: context)
    }
}
