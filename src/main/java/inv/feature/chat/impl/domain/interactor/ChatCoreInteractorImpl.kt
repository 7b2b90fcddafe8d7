/*
 * Resolves the id of the open chat thread, caches it in a key-value store, and uses it for remote
 * history and unread counts. getCount reads the cached id under one key. When the key is absent,
 * it asks ChatCoreRepository for threads and caches the first opened one. setLimit overwrites that
 * same key. getTotal instead reads a value kept by ChatRepository and asks the repository how many
 * messages are unread for it.
 */
package inv.feature.chat.impl.domain.interactor

import app.chat.ChatHistoryRepository
import storage.ApiClientConfig
import app.coroutines.DispatcherProvider
import inv.feature.chat.impl.domain.exception.ChatInternalException
import entity.ChatHistoryResponse
import inv.feature.chat.impl.domain.model.ChatThread
import repository.ChatCoreRepository
import repository.ChatRepository
import inv.util.result.InvestorResult
import kotlinx.coroutines.withContext

private const val KEY_VALUE_THREAD_ID_KEY = "chat_opened_thread_id"
private const val DEFAULT_THREAD_ID = -1

internal class ChatCoreInteractorImpl(
    private val chatRepository: ChatCoreRepository,
    private val keyValueStorage: ApiClientConfig<String, Int>,
    private val messageStore: ChatRepository,
    private val dispatchers: DispatcherProvider,
) : ChatHistoryRepository {

    // Finds the first opened thread and caches its id.
    private suspend fun loadOpenThreadId(): Int {
        // Every branch other than a Success containing an OPENED thread throws
        // ChatInternalException, so callers never receive a fallback id.
        return when (val result = chatRepository.getThreads()) {
            is InvestorResult.Success -> {
                result.data.firstOrNull { it.status == ChatThread.ChatThreadStatus.OPENED }?.id
                    ?.also { keyValueStorage.put(KEY_VALUE_THREAD_ID_KEY, it) }
                    ?: throw ChatInternalException("Failed to retrieve thread id: No opened thread available!")
            }

            is InvestorResult.Error -> {
                throw ChatInternalException(
                    "Failed to retrieve thread id! InvestorResult.Error (${result.code}, message = ${result.exception?.message ?: ""})"
                )

            }

            is InvestorResult.Loading -> {
                throw ChatInternalException("Failed to retrieve thread id while loading!")
            }
        }
    }

    override suspend fun fetchItems(count: Int, fromId: Int?): InvestorResult<ChatHistoryResponse> {
        return chatRepository.getHistory(count, offset = null, fromId = fromId)
    }

    /**
     * Once an id is cached, later calls skip the network; the cache is only replaced through
     * setLimit.
     */
    override suspend fun getCount(): Int = withContext(dispatchers.getIoDispatcher()) {
        keyValueStorage.get(KEY_VALUE_THREAD_ID_KEY) ?: loadOpenThreadId()
    }

    /**
     * ChatInteractorImpl.savePage calls this with each sent message's threadId, so the cached
     * thread follows the last successful send.
     */
    override suspend fun setLimit(limit: Int) = withContext(dispatchers.getIoDispatcher()) {
        keyValueStorage.put(KEY_VALUE_THREAD_ID_KEY, limit)
    }

    override suspend fun getTotal(): Int {
        // DEFAULT_THREAD_ID is what gets passed in; a result of -1 returns 0 without contacting
        // the repository.
        val threadId = messageStore.getStoredValue(DEFAULT_THREAD_ID)

        if (threadId == -1) return 0

        // A call without data, such as an error result, counts as zero unread.
        val total = chatRepository.countUnreadMessages(threadId).getData() ?: 0

        return total
    }
}
