// Stand-in for the Huawei Mobile Services push receiver service (the HMS SDK is not served by any
// registry here): the service base class with the callbacks that the push core overrides. Without
// the services nothing delivers messages or tokens to it.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class HmsMessageService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
