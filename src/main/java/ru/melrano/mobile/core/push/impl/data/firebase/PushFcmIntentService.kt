/*
 * Receives Firebase Cloud Messaging callbacks as an Android service and forwards them to the push
 * core: each incoming message is wrapped in an FcmPushMessage carrying its original and delivered
 * priorities, and each refreshed token in an FcmPushAddress. Both go to the PushServiceDelegate
 * fetched from PushCoreInstance in onCreate, which the service lifecycle runs before either
 * callback, so the lateinit field is set by then.
 */
package ru.melrano.mobile.core.push.impl.data.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.melrano.mobile.core.push.api.PushCoreInstance
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.PushServiceDelegate
import ru.melrano.mobile.core.push.api.models.CloudType
import ru.melrano.mobile.core.push.api.models.PushAddress
import ru.melrano.mobile.core.push.api.models.PushMessage
import ru.melrano.mobile.core.push.api.models.PushPriority

class PushFcmIntentService : FirebaseMessagingService() {
    private lateinit var pushServiceDelegate: PushServiceDelegate

    override fun onCreate() {
        super.onCreate()
        pushServiceDelegate = PushCoreInstance.getPushServiceDelegate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The sender's original priority ("google.original_priority", else "google.priority").
        // Any other value, including a missing one, maps to UNKNOWN.
        val originalPriority = when (message.originalPriority) {
            RemoteMessage.PRIORITY_HIGH -> PushPriority.HIGH
            RemoteMessage.PRIORITY_NORMAL -> PushPriority.NORMAL
            else -> PushPriority.UNKNOWN
        }

        // The delivered priority: a reduced priority means the message was delivered with normal
        // priority, so "google.priority" "high" with "google.priority_reduced" "1" gives NORMAL
        // here, while originalPriority stays HIGH.
        val priority = when (message.priority) {
            RemoteMessage.PRIORITY_HIGH -> PushPriority.HIGH
            RemoteMessage.PRIORITY_NORMAL -> PushPriority.NORMAL
            else -> PushPriority.UNKNOWN
        }

        PushCoreLog.d(TAG, "onMessageReceived: got pushMessage = ${message.data}")

        // Only message.data is passed on; the notification part and other message metadata are not
        // forwarded.
        pushServiceDelegate.onNewShortPush(FcmPushMessage(message.data, originalPriority, priority))
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        PushCoreLog.d(TAG, "onNewToken: got new tokenAsString (pushAddress) = $token")
        // Every token refresh is forwarded, including a repeat of the same token; nothing here
        // compares it with an earlier value.
        pushServiceDelegate.onNewPushAddress(FcmPushAddress(token))
    }

    /**
     * Pairs the raw token with CloudType.FIREBASE.
     */
    class FcmPushAddress(override val token: String) : PushAddress {
        override val cloudType: CloudType = CloudType.FIREBASE
    }

    /**
     * Holds one message's data map plus both priorities; pushAttributes returns the same
     * attributes map instance, not a copy.
     */
    class FcmPushMessage(
        val attributes: Map<String, String>,
        override val originalPriority: PushPriority,
        override val priority: PushPriority
    ) : PushMessage {
        override val cloudType = CloudType.FIREBASE
        override val pushAttributes: Map<String, String> get() = attributes
    }

    companion object {
        private const val TAG: String = "PushFcmIntentService"
    }
}
