/*
 * Receives HMS push callbacks and forwards them to the push core delegate. Incoming messages
 * become a HUAWEI PushMessage with a flattened attribute map and mapped priorities, and new tokens
 * are wrapped as a HUAWEI PushAddress. onCreate must run before either callback, since it
 * initialises the lateinit delegate and converter. Callbacks arriving on the main thread are moved
 * to one shared single-thread executor.
 */
package ru.melrano.mobile.core.push.impl.data.huawei

import android.os.Looper

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import java.util.concurrent.Executors

import ru.melrano.mobile.core.push.api.PushCoreInstance
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.PushServiceDelegate
import ru.melrano.mobile.core.push.api.models.CloudType
import ru.melrano.mobile.core.push.api.models.PushAddress
import ru.melrano.mobile.core.push.api.models.PushMessage
import ru.melrano.mobile.core.push.api.models.PushPriority

internal class PushHmsMessageService : HmsMessageService() {

    companion object {
        private const val TAG = "PushHmsMessageService"

        /**
         * Shared by all service instances and created on first use; with one thread, deferred
         * callbacks run one at a time in the order they were submitted.
         */
        private val executor by lazy { Executors.newSingleThreadExecutor() }
    }

    private lateinit var pushServiceDelegate: PushServiceDelegate
    private lateinit var dataConverter: HuaweiPushMessageDataConverter

    override fun onCreate() {
        super.onCreate()
        pushServiceDelegate = PushCoreInstance.getPushServiceDelegate()
        dataConverter = HuaweiPushMessageDataConverter()
    }

    private fun runOnBackgroundThread(action: () -> Unit) {
        // Calls already off the main thread run inline on their own thread, so only main-thread
        // calls are deferred.
        if (mainLooper == Looper.myLooper()) {
            executor.submit(Runnable { action.invoke() })
        } else {
            action.invoke()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        runOnBackgroundThread {
            PushCoreLog.d(TAG, "onMessageReceived: got message = ${remoteMessage.data}")

            // The raw data string goes through the converter, so an unparseable payload still
            // produces a message, with empty attributes.
            val pushMessage = HuaweiPushMessage(
                pushAttributes = dataConverter.convert(remoteMessage.data),
                priority = remoteMessage.urgency.toPushPriority(),
                originalPriority = remoteMessage.originalUrgency.toPushPriority()
            )
            pushServiceDelegate.onNewShortPush(pushMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        runOnBackgroundThread {
            PushCoreLog.d(TAG, "onNewToken: got new tokenAsString (pushAddress) = $token")

            pushServiceDelegate.onNewPushAddress(HuaweiPushAddress(token))
        }
    }

    /**
     * Only 1 and 2 map to known priorities; any other value, for example 0, becomes UNKNOWN.
     */
    private fun Int.toPushPriority(): PushPriority = when (this) {
        1 -> PushPriority.HIGH
        2 -> PushPriority.NORMAL
        else -> PushPriority.UNKNOWN
    }

    private class HuaweiPushMessage(
        override val pushAttributes: Map<String, String>,
        override val priority: PushPriority,
        override val originalPriority: PushPriority
    ) : PushMessage {
        override val cloudType: CloudType = CloudType.HUAWEI
    }

    private class HuaweiPushAddress(
        override val token: String
    ) : PushAddress {
        override val cloudType: CloudType = CloudType.HUAWEI
    }

}
