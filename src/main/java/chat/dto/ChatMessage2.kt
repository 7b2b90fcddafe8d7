package chat.dto

import inv.feature.chat.api.domain.model.NewChatMessageType

/**
 * A chat message of the history: its server id, who wrote it, its text and its time in epoch
 * milliseconds.
 */
data class ChatMessage2(
    val externalId: Int,
    val source: NewChatMessageType,
    val messageBody: String,
    val timestamp: Long
)
