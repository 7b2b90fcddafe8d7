package chat.model2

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
) : ChatItem() {

    override fun getId(): Long = id
    override fun getType(): ChatItemType = type
}
