package chat.model2

import chatitems.ChatUpdatableItem
import inv.feature.chat.impl.presentation.model.ChatItemType

/**
 * id and type are private but remain constructor properties, so data-class equality still compares
 * them.
 */
data class AlertNotification(
    private val id: Long,
    internal val type: ChatItemType,
    val title: String,
    val text: String,
) : ChatItem(), ChatUpdatableItem {
    // A newer notice of the same type replaces this one in the list.
    override val key: Any get() = type


    override fun getId(): Long = id
    override fun getType(): ChatItemType = type
}
