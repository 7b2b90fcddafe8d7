package inv.library.notification.impl.presentation

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification
import android.widget.Toast
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import ru.melrano.investor.R
import app.notification.NotificationTag
import di.ScopedModule
import news.feed2.NewsFeedCallbacks
import app.currency3.UiHelpers
import unnamed.CommonUtils2

internal class NotificationBackgroundActionReceiver : BroadcastReceiver(), AndroidScopeComponent {

    override val scope: Scope by lazy(LazyThreadSafetyMode.NONE) {
        val koinApp = checkNotNull(UiHelpers.koinApp) { "KoinApplication has not been started" }
        val scope: Scope = koinApp.createScope(
            scopeId = CommonUtils2.describeObject(this),
            qualifier = CommonUtils2.wrapKotlinClass(this),
            source = null
        )
        CommonUtils2.getOrCreateScope(checkNotNull(UiHelpers.koinApp) { "KoinApplication has not been started" }, ScopedModule)
            .bindScope(scope)
        scope
    }

    private val handlerLazy: Lazy<NewsFeedCallbacks> = lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    override fun onReceive(ctx: Context, intent: Intent) {
        val messageId: String? = intent.getStringExtra("messageId")
        handlerLazy.value.onItemEvent(
            intent.getIntExtra(
                "notificationType",
                -1
            ),
            messageId,
            intent.getStringExtra("campaignId"),
            intent.getStringExtra("action") ?: "UNKNOWN",
            intent.getStringExtra("buttonType")
        )

        val actionValue: String? = intent.getStringExtra("actionValue")

        when (intent.action) {
            "com.example.brokerapp.ACTION_COPY" -> {
                if (actionValue != null) {

                    // The toast is shown only when the value was put on the clipboard
                    val copiedValue: String? = if (actionValue.isNotBlank()) {
                        (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                            ?.let { manager ->
                                manager.setPrimaryClip(
                                    ClipData.newPlainText(
                                        ctx.resources.getString(R.string.notification_impl_sberinvestor_clipdata_label),
                                        actionValue
                                    )
                                )
                                actionValue
                            }
                    } else {
                        null
                    }

                    if (copiedValue != null) {
                        Toast.makeText(
                            ctx,
                            ctx.resources.getString(R.string.notification_impl_copied_toast, copiedValue),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            "com.example.brokerapp.ACTION_DISMISS" -> {
                val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (actionValue != null) {
                    // channelId:channelNum
                    val channelTag: NotificationTag? = try {
                        val parts = actionValue.split(':')
                        NotificationTag(parts[0], parts[1].toInt())
                    } catch (e: Exception) {
                        null
                    }
                    if (channelTag != null) {
                        val notifications = manager.activeNotifications
                        // Find notifications from the same channel
                        val channelNotifications = notifications.filter { notification ->
                            val notificationTag: NotificationTag? = notification.tag?.let { tag ->
                                try {
                                    val parts = tag.split(':')
                                    NotificationTag(parts[0], parts[1].toInt())
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            notificationTag?.channelId == channelTag.channelId
                        }.toMutableList()

                        if (channelNotifications.isEmpty()) return

                        if (channelNotifications.size == 1) {
                            // If there is only one notification, remove it and delete channel
                            manager.deleteNotificationChannel(channelTag.channelId)
                            return
                        }

                        // Find exact notification
                        val requiredNotification: StatusBarNotification? =
                            channelNotifications.find { notification ->
                                notification.tag == "${channelTag.channelId}:${channelTag.notificationId}" ||
                                    notification.tag?.let { tag ->
                                        try {
                                            val parts = tag.split(':')
                                            NotificationTag(parts[0], parts[1].toInt())
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }?.notificationId == channelTag.notificationId
                            }

                        if (requiredNotification != null) {
                            channelNotifications.remove(requiredNotification)

                            // Remove required notification
                            manager.cancel(
                                "${channelTag.channelId}:${channelTag.notificationId}",
                                channelTag.notificationId
                            )
                        } else return

                        // If this was the last notification, remove empty channel
                        if (channelNotifications.isEmpty()) manager.deleteNotificationChannel(channelTag.channelId)
                    }
                }
            }

            else -> {}
        }
    }
}
