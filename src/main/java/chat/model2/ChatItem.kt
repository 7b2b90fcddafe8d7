package chat.model2

import inv.feature.chat.impl.presentation.model.ChatItemType

/**
 * A row of the chat list: a message, a date separator, an alert or a notification. Its id orders
 * the rows.
 */
abstract class ChatItem {

    abstract fun getId(): Long

    abstract fun getType(): ChatItemType
}
