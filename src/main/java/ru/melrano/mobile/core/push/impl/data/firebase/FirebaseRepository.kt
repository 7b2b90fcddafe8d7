/*
 * Implements the Firebase side of CloudRepository: it reads the device token from the chosen
 * FirebaseApp, caches it, reports each lookup outcome to an optional analytics receiver, and sends
 * upstream acks for received messages. Construction starts a heartbeat loop that reschedules
 * itself on the given Handler. getPushAddress and onNewPushAddress share the token cache and are
 * both synchronized on the instance, so a pushed token and a fetched one never interleave.
 */
package ru.melrano.mobile.core.push.impl.data.firebase

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.FirebaseApp
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.melrano.mobile.core.push.api.AnalyticEventReceiver
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.models.CloudType
import ru.melrano.mobile.core.push.impl.domain.repository.CloudRepository

class FirebaseRepository(
    private val context: Context,
    private val analyticEventReceiver: AnalyticEventReceiver?,
    private val heartbeatHandler: Handler,
    private val firebaseAppName: String?
) : CloudRepository {

    override val cloudType: CloudType = CloudType.FIREBASE

    /**
     * Last known token; null means it was never fetched or the last fetch gave nothing, so the
     * next getPushAddress call tries again.
     */
    private var pushAddressCache: String? = null

    /**
     * Resolved on every read, not stored; a null name and "[DEFAULT]" both select the default app,
     * which must already be initialized.
     */
    private val firebaseApp: FirebaseApp
        get() = if (firebaseAppName == null || firebaseAppName == "[DEFAULT]") {
            FirebaseApp.getInstance()
        } else {
            // Looks up the named Firebase app. An unknown name is a hard failure, not a null: it
            // throws IllegalStateException listing the names that do exist.
            FirebaseApp.getInstance(firebaseAppName)
        }

    /**
     * Component lookup on the resolved app; callers report a null result to analytics instead of
     * failing.
     */
    private val firebaseMessaging: FirebaseMessaging?
        get() = firebaseApp.get(FirebaseMessaging::class.java)

    private val googleApiAvailability: GoogleApiAvailability
        get() = GoogleApiAvailability.getInstance()

    /**
     * Raw ConnectionResult status code, queried fresh on each read and attached to analytics
     * events.
     */
    private val isGooglePlayServicesAvailable: Int
        get() = googleApiAvailability.isGooglePlayServicesAvailable(context)

    /**
     * Broadcasts both heartbeat actions, then always schedules itself again after
     * HEARTBEAT_DELAY_MILLIS (300000 ms, five minutes), even when a broadcast throws, so the loop
     * never stops by itself.
     */
    private fun sendHeartbeat() {
        PushCoreLog.d(TAG, "sendHeartbeat: start")
        try {
            context.sendBroadcast(Intent().setAction(ACTION_MCS_HEARTBEAT))
            context.sendBroadcast(Intent().setAction(ACTION_GTALK_HEARTBEAT))
        } catch (exception: Exception) {
            PushCoreLog.e(TAG, "sendHeartbeat: failed", exception)
        }
        heartbeatHandler.postDelayed({ sendHeartbeat() }, HEARTBEAT_DELAY_MILLIS)
    }

    /**
     * Posted rather than called, so the first heartbeat runs on the Handler's thread after
     * construction returns.
     */
    init {
        heartbeatHandler.post { sendHeartbeat() }
    }

    /**
     * Blocks for up to 30 s waiting for the token task; Tasks.await throws on the main thread,
     * which the catch below reports as an error, so call this from a worker thread. A null token,
     * timeout or failure leaves the cache empty for a retry.
     */
    @Synchronized
    override fun getPushAddress(): String? {
        if (pushAddressCache == null) {
            val firebaseMessaging = firebaseMessaging
            if (firebaseMessaging != null) {
                try {
                    pushAddressCache = Tasks.await(
                        firebaseMessaging.token,
                        GET_TOKEN_TIMEOUT_MILLIS,
                        TimeUnit.MILLISECONDS
                    )
                    if (pushAddressCache == null) {
                        analyticEventReceiver?.onFirebasePushAddressIsNull(isGooglePlayServicesAvailable)
                    } else {
                        analyticEventReceiver?.onFirebasePushAddress()
                    }
                } catch (exception: Exception) {
                    analyticEventReceiver?.onFirebasePushAddressError(
                        exception.message,
                        isGooglePlayServicesAvailable
                    )
                    PushCoreLog.w(TAG, "Push address retrieval failed", exception)
                }
            } else {
                analyticEventReceiver?.onFirebaseInstanceIdGetInstanceIsNull(
                    isGooglePlayServicesAvailable
                )
            }
        }

        return pushAddressCache
    }

    override fun isAvailable(): Boolean = isGooglePlayServicesAvailable == ConnectionResult.SUCCESS

    @Synchronized
    override fun onNewPushAddress(pushAddress: String?): Boolean {
        val firebaseApp = firebaseApp
        // Only the default app takes the pushed token directly; for a named app the cache is
        // cleared, so the next getPushAddress reads that app's own token.
        pushAddressCache = if (firebaseApp.name == FirebaseApp.DEFAULT_APP_NAME) {
            pushAddress
        } else {
            null
        }
        return true
    }

    override fun sendAck(messageId: String) {
        val firebaseMessaging = firebaseMessaging
        if (firebaseMessaging != null) {
            // An empty id sends nothing and reports nothing.
            if (messageId.isEmpty()) {
                return
            }
            val firebaseMessagingSenderId = firebaseApp.options.gcmSenderId
            val ack = String.format(Locale.US, ACK_TO_FORMAT, firebaseMessagingSenderId)
            val id = String.format(Locale.US, ACK_MESSAGE_ID_FORMAT, messageId)
            // Sends the upstream ack message through Google Play services; an empty 'to' throws
            // IllegalArgumentException.
            firebaseMessaging.send(RemoteMessage.Builder(ack).setMessageId(id).build())
        } else {
            analyticEventReceiver?.onFirebaseMessagingGetInstanceIsNull(isGooglePlayServicesAvailable)
        }
    }

    companion object {
        private const val GET_TOKEN_TIMEOUT_MILLIS: Long = 30000L

        private const val ACTION_MCS_HEARTBEAT = "com.google.android.intent.action.MCS_HEARTBEAT"

        private const val ACTION_GTALK_HEARTBEAT = "com.google.android.intent.action.GTALK_HEARTBEAT"

        private const val HEARTBEAT_DELAY_MILLIS: Long = 300000L

        private const val TAG: String = "FirebaseRepository"

        private const val ACK_TO_FORMAT: String = "%s@gcm.googleapis.com"

        private const val ACK_MESSAGE_ID_FORMAT: String = "ack%s"
    }
}
