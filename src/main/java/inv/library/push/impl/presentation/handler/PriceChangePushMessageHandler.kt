/*
 * Shows notifications for price-change pushes and drops those that are silent, have no payload, or
 * have the UNKNOWN category.
 */
package inv.library.push.impl.presentation.handler

import inv.library.push.api.domain.PushMessageHandler
import inv.library.push.api.domain.model.Message
import inv.library.push.api.domain.model.entity.PriceChange
import inv.library.push.api.domain.model.entity.PriceChangeMessageCategory
import listeners.ValueListener
import notifications.NotificationFactory

internal class PriceChangePushMessageHandler(
    private val notificationFactory: NotificationFactory<PriceChange>,
    private val notifier: ValueListener,
) : PushMessageHandler<PriceChange> {

    override fun handlePushMessage(message: Message<PriceChange>) {
        if (!message.silent && message.data != null && message.data?.category != PriceChangeMessageCategory.UNKNOWN) {
            // When the payload carries a uniqueId, it becomes the notification id instead of the
            // message id, so two pushes with the same uniqueId get the same id.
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
