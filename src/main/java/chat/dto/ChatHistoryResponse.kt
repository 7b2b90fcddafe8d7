package chat.dto

/**
 * One page of the chat history: its messages, newest first, an optional alert and an optional
 * high-load notice shown under them.
 */
data class ChatHistoryResponse(
    val messages: List<ChatMessage2>,
    val alert: Alert? = null,
    val highloadNotification: String? = null
) {
    /** Whether older messages may follow: a page that came back empty ends the history. */
    val hasMore: Boolean get() = messages.isNotEmpty()

    /** An alert shown at the end of the chat: its message and the time it was last updated. */
    data class Alert(
        val message: String,
        val updateTimestamp: String
    )
}
