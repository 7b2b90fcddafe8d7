/*
 * Holds one chat message as a typed list item with a message id, kind, text and timestamp, plus an
 * avatar flag set after construction. Hash and text form are written by hand so they cover that
 * flag too.
 */
package chat.model2

import inv.feature.chat.api.domain.model.NewChatMessageType
import inv.feature.chat.impl.presentation.model.ChatItemType

data class ChatMessage(
    internal val id: Long,
    internal val type: ChatItemType,
    val messageId: Int,
    val messageType: NewChatMessageType,
    val text: String,
    val timestamp: Long,
) : ChatItem() {
    /**
     * Defaults to false; because equals and hashCode read it, setting it on one of two otherwise
     * equal messages makes them unequal.
     */
    var shouldShowAvatar: Boolean = false

    override fun getId(): Long = id
    override fun getType(): ChatItemType = type

    // shouldShowAvatar is not a constructor parameter but still takes part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessage) return false
        return id == other.id &&
            type == other.type &&
            messageId == other.messageId &&
            messageType == other.messageType &&
            text == other.text &&
            timestamp == other.timestamp &&
            shouldShowAvatar == other.shouldShowAvatar
    }

    /**
     * Folds the fields with multiplier 31 in the order equals compares them, ending with 1 or 0
     * for the avatar flag, so equal messages hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + messageId
        result = 31 * result + messageType.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + timestamp.hashCode()
        return 31 * result + (if (shouldShowAvatar) 1 else 0)
    }

    override fun toString(): String =
        "ChatMessage(id=$id, type=$type, messageId=$messageId, messageType=$messageType, text=$text" +
            ", timestamp=$timestamp, shouldShowAvatar=$shouldShowAvatar)"
}
