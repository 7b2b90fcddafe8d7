package repository

import chat.dto.ChatHistoryResponse
import inv.feature.chat.impl.domain.model.ChatThread
import inv.util.result.InvestorResult

/**
 * The chat server's reading calls: the user's threads, a page of a thread's history and the count
 * of messages not read yet.
 */
interface ChatCoreRepository {

    suspend fun getThreads(): InvestorResult<List<ChatThread>>

    /** How many messages after the message [threadId] are not read yet. */
    suspend fun countUnreadMessages(threadId: Int): InvestorResult<Int>

    /**
     * A page of the history of the thread [threadId], from the message [fromId] on and up to the
     * message [offset]; a null bound leaves that side open.
     */
    suspend fun getHistory(threadId: Int, offset: Int?, fromId: Int?): InvestorResult<ChatHistoryResponse>
}
