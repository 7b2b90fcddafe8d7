/*
 * Fallback notification for a payload of any type. It opens the portfolio deeplink and posts on
 * the low-importance default channel under summary id 0, ignoring the unique id and the data.
 */
package inv.library.push.impl.presentation.factory

import androidx.core.app.NotificationManagerCompat
import deeplink2.DeepLinks
import app.notification.model.Notification
import notificationfactory.NotificationFactory

class DefaultNotificationFactory : NotificationFactory<Any> {

    override fun createNotification(
        uniqueId: String,
        message: String,
        data: Any,
    ): Notification {
        val deeplink = DeepLinks.createBaseBuilder()
            .apply { authority(AUTHORITY_PORTFOLIO) }
            .build()
        // Only the message carries text here, and the next two text arguments are empty, whereas
        // the typed factories put a localized name second.
        return Notification(
            message, "", "",
            CHANNEL_DEFAULT, IMPORTANCE_DEFAULT, CHANNEL_NAME_DEFAULT,
            deeplink, SUMMARY_DEFAULT_ID
        )
    }

    companion object {
        const val IMPORTANCE_DEFAULT = NotificationManagerCompat.IMPORTANCE_LOW
        const val CHANNEL_DEFAULT = "channel_default"
        const val CHANNEL_NAME_DEFAULT = "По умолчанию"
        private const val SUMMARY_DEFAULT_ID = 0
        private const val AUTHORITY_PORTFOLIO = "portfolio"
    }
}
