/*
 * Receives chat pushes, publishes each one to collectors through a state flow, and turns only some
 * of them into system notifications. handlePushMessage stores the message in the flow first, then
 * builds a notification only when the app is in the background, the push is not silent and its
 * category is NORMAL.
 */
package inv.library.push.impl.presentation.handler

import inv.library.push.api.domain.PushMessageHandler
import inv.library.push.api.domain.handler.ChatMessageFlowProvider
import inv.library.push.api.domain.model.Message
import inv.library.push.api.domain.model.entity.Chat
import inv.library.push.api.domain.model.entity.ChatMessageCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import listeners.ValueListener
import notifications.NotificationFactory
import visibility.AppVisibilityDetector

internal class ChatPushMessageHandler(
    private val notificationFactory: NotificationFactory<Chat>,
    private val notifier: ValueListener,
    private val appVisibilityDetector: AppVisibilityDetector,
) : PushMessageHandler<Chat>, ChatMessageFlowProvider {

    /**
     * Holds the latest chat push and stays null until the first message arrives.
     */
    private val _chat = MutableStateFlow<Message<Chat>?>(null)
    override val messageFlow: StateFlow<Message<Chat>?>
        get() = _chat

    override fun handlePushMessage(message: Message<Chat>) {
        // _chat receives all messages,
        // but only the needed ones are displayed in the notifications area
        _chat.value = message
        // Visibility is read at the moment of handling, so a push that arrives while the app is on
        // screen reaches only messageFlow collectors.
        if (!appVisibilityDetector.isAppVisible && !message.silent) {
            // A null payload fails this comparison, so such a push never produces a notification.
            if (message.data?.category == ChatMessageCategory.NORMAL) {
                val notification = notificationFactory.createNotification(
                    pushId = message.id,
                    shortMessage = message.short,
                    data = message.data,
                )
                notifier.accept(notification)
            }
        }
    }
}
