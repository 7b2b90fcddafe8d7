/*
 * Shows notifications for trading pushes, dropping silent ones, those with no payload and those
 * whose category is UNKNOWN.
 */
package inv.library.push.impl.presentation.handler

import inv.library.push.api.domain.PushMessageHandler
import inv.library.push.api.domain.model.Message
import inv.library.push.api.domain.model.entity.Trading
import inv.library.push.api.domain.model.entity.TradingMessageCategory
import listeners.ValueListener
import notifications.NotificationFactory

internal class TradingPushMessageHandler(
    private val notificationFactory: NotificationFactory<Trading>,
    private val notifier: ValueListener,
) : PushMessageHandler<Trading> {

    override fun handlePushMessage(message: Message<Trading>) {
        if (!message.silent && message.data != null && message.data?.category != TradingMessageCategory.UNKNOWN) {
            // The payload's uniqueId takes priority as the push id, and the message id is used
            // only when uniqueId is null.
            notifier.accept(
                notificationFactory.createNotification(
                    pushId = message.data?.uniqueId ?: message.id,
                    shortMessage = message.short,
                    data = message.data,
                )
            )
        }
    }
}
