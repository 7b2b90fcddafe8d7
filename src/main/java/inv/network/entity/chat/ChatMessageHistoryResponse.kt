package inv.network.entity.chat

/**
 * One page of a thread's messages; ChatHistoryMapper.mapToChatMessages checks and converts them.
 */
data class ChatMessageHistoryResponse(
    val messages: List<ChatMessageResponse> = emptyList()
) {
    data class ChatMessageResponse(
        val id: Int? = null,
        val timestamp: Long? = null,
        val type: String? = null,
        val message: String? = null
    )
}
