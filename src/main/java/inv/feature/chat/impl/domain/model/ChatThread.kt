package inv.feature.chat.impl.domain.model

/**
 * One chat thread of the user, as ChatHistoryMapper reads it from the server's thread list: its id
 * and whether it is still open.
 */
data class ChatThread(
    val id: Int,
    val status: ChatThreadStatus
) {
    enum class ChatThreadStatus {
        OPENED,
        CLOSED
    }
}
