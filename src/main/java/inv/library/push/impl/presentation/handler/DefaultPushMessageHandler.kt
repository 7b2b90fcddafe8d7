/*
 * Fallback handler that turns every non-silent push into a notification, with no check on app
 * visibility or payload content.
 */
package inv.library.push.impl.presentation.handler

import inv.library.push.api.domain.PushMessageHandler
import inv.library.push.api.domain.model.Message
import listeners.ValueListener
import notifications.NotificationFactory

internal class DefaultPushMessageHandler(
    private val notificationFactory: NotificationFactory<Any>,
    private val notifier: ValueListener,
) : PushMessageHandler<Any> {
    override fun handlePushMessage(message: Message<Any>) {
        if (!message.silent) {
            // A missing payload is replaced with a plain Any() so the factory always receives a
            // non-null value, and the message id is used as the push id.
            notifier.accept(
                notificationFactory.createNotification(
                    pushId = message.id,
                    shortMessage = message.short,
                    data = message.data ?: Any(),
                )
            )
        }
    }
}
