package app.chat.db

import inv.feature.chat.api.domain.model.NewChatMessageType

/**
 * Data class, so equality compares id, text, timestamp and type.
 */
data class ChatMessageDbEntity(
    val id: Int,
    val text: String,
    val timestamp: Long,
    val type: NewChatMessageType
)
