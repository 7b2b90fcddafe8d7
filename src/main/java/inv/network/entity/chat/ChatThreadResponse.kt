package inv.network.entity.chat

/**
 * One chat thread as the server lists it. status is the thread state's name, read
 * case-insensitively by ChatHistoryMapper.parseThreadStatus.
 */
data class ChatThreadResponse(
    val id: Int? = null,
    val status: String? = null
)
