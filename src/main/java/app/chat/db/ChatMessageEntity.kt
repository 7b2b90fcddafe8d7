/*
 * A chat message's id, text, timestamp and type, compared by all four.
 */
package app.chat.db

import inv.feature.chat.api.domain.model.NewChatMessageType

data class ChatMessageEntity(
    @JvmField val id: Int,
    @JvmField val text: String,
    @JvmField val timestamp: Long,
    @JvmField val type: NewChatMessageType
)
