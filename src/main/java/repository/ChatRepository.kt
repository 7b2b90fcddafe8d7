package repository

import chat.model.ChatMessageKey
import inv.util.result.InvestorResult

/**
 * The chat's local settings and its send call: the unsent input, the last message id seen, the
 * remote message limits and error texts, and sending one message to a thread.
 */
interface ChatRepository {

    /** The unsent input, or null when there is none. */
    fun getChatCode(): String?

    fun clearChatCache()

    fun setChatCode(code: String)

    /** The last message id stored, or [value] when none is stored. */
    fun getStoredValue(value: Int): Int

    fun setStoredValue(value: Int)

    /** The longest text that one message may carry. */
    fun getMessageLimit(): Int

    fun getRetryDelay(): Int

    fun getErrorTitle(): String

    fun getErrorDescription(): String

    suspend fun sendMessage(threadId: Int, text: String): InvestorResult<ChatMessageKey>
}
