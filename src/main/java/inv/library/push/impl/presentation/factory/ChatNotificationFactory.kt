/*
 * Builds the chat notification from a localized chat title, a deeplink whose authority is chat,
 * the high-importance chat channel and summary id 1; the unique id and the chat payload are not
 * read.
 */
package inv.library.push.impl.presentation.factory

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import deeplink2.DeepLinks
import inv.library.push.api.domain.model.entity.Chat
import app.notification.model.Notification
import notificationfactory.NotificationFactory
import ru.melrano.investor.R

class ChatNotificationFactory(
    private val ctx: Context,
) : NotificationFactory<Chat> {

    override fun createNotification(
        uniqueId: String,
        message: String,
        data: Chat,
    ): Notification {
        val name = ctx.getString(R.string.notification_chat)
        val deeplink = DeepLinks.createBaseBuilder().run {
            authority(AUTHORITY_CHAT)
            build()
        }
        // The message fills both the first and third arguments, and the localized name fills both
        // the second and sixth.
        return Notification(
            message, name, message, CHANNEL_CHAT,
            NotificationManagerCompat.IMPORTANCE_HIGH, name, deeplink, SUMMARY_CHAT_ID
        )
    }

    companion object {
        private const val CHANNEL_CHAT = "channel_chat"
        /**
         * Each factory here uses its own summary id: default 0, chat 1, price change 2 and trading
         * 3.
         */
        private const val SUMMARY_CHAT_ID = 1
        private const val AUTHORITY_CHAT = "chat"
    }
}
