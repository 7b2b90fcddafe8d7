package repository

import chat.dto.ChatMessage2
import chat.model2.ChatMessage

/**
 * The chat messages kept on the device: pages of them for the list, the newest id, the count of
 * new ones and saving the pages fetched from the server.
 */
interface ChatDataRepository {

    /** Whether any message is stored. */
    suspend fun isLoaded(): Boolean

    /** The highest message id stored, or null when none is. */
    suspend fun getLatestMessageId(): Int?

    /** How many counted messages come after the message [fromId]. */
    suspend fun loadPageCount(fromId: Int): Int

    suspend fun getMessagesFrom(uid: Int, defCount: Int): List<ChatMessage>

    suspend fun getLatestMessages(count: Int): List<ChatMessage>

    suspend fun saveMessages(messages: List<ChatMessage2>)

    /** Deletes every stored message; blocks, so call it off the main thread. */
    fun clear()
}
