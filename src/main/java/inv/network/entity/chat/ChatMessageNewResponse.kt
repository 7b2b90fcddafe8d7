package inv.network.entity.chat

/**
 * The key of a message just sent: its thread, its id and the server's timestamp.
 */
data class ChatMessageNewResponse(
    val thread: Int? = null,
    val id: Int? = null,
    val timestamp: Double? = null
)
