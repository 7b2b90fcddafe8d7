package chat.model2

import chatitems.ChatUpdatableItem
import inv.feature.chat.impl.presentation.model.ChatItemType

/**
 * Unlike DateSeparator, type comes from the caller, so equality also depends on it.
 */
data class HighloadNotification(
    private val id: Long,
    internal val type: ChatItemType,
    val text: String
) : ChatItem(), ChatUpdatableItem {
    // A newer notice of the same type replaces this one in the list.
    override val key: Any get() = type

    override fun getId(): Long = id
    override fun getType(): ChatItemType = type
}
