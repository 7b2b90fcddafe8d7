package inv.network.entity.chat

/**
 * How many messages after the request's start_id are not read yet.
 */
data class ChatUnreadMessagesResponse(
    val count: Int? = null
)
