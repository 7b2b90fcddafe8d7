/*
 * Serves the chat screen from three sources. Title, page index and error texts are delegated to
 * ChatRepository. Message pages are read from ChatDataRepository in chunks of 40. loadItem fetches
 * remote history through ChatHistoryRepository and saves it into ChatDataRepository, so later
 * loadItems calls can read it locally. savePage sends text through ChatRepository and records the
 * resulting thread id back through the remote loader.
 */
package inv.feature.chat.impl.domain.interactor

import app.chat.ChatHistoryRepository
import app.flow.delegate.PortfolioStateStore
import entity.ChatHistoryResponse
import entity.ChatMessage
import repository.ChatDataRepository
import repository.ChatRepository

private const val DEF_CHUNK_LOADING_SIZE = 40

internal class ChatInteractorImpl(
    private val localStore: ChatRepository,
    private val remoteLoader: ChatHistoryRepository,
    private val messageRepository: ChatDataRepository,
) : PortfolioStateStore {

    override fun getTitle(): String? = localStore.getChatCode()

    override fun setTitle(title: String) {
        localStore.setChatCode(title)
    }

    override fun clear() {
        localStore.clearChatCache()
    }

    override fun getPageIndex(index: Int): Int = localStore.getStoredValue(index)

    override fun setPageIndex(index: Int) {
        localStore.setStoredValue(index)
    }

    override fun getPageCount(): Int = localStore.getRetryDelay()

    override suspend fun isLoaded(): Boolean = messageRepository.isLoaded()

    override fun getSubtitle(): String = localStore.getErrorTitle()

    override fun getFooter(): String = localStore.getErrorDescription()

    /**
     * Splits the text by the message limit, so with a limit of 1000 a 2500-character text is sent
     * as 1000, 1000 and 500. The map runs eagerly, so every send finishes before any setLimit
     * call. The first failure throws, and pieces already sent stay sent. A non-positive limit
     * makes chunked throw.
     */
    override suspend fun savePage(threadId: Int, text: String) {
        text.chunked(localStore.getMessageLimit()).map { content ->
            localStore.sendMessage(threadId, text = content).getOrThrow()
        }.onEach { messageKey ->
            remoteLoader.setLimit(messageKey.threadId)
        }
    }

    /**
     * When no message is stored, Int.MAX_VALUE is returned.
     */
    override suspend fun loadCount(): Int = messageRepository.getLatestMessageId() ?: Int.MAX_VALUE

    override suspend fun loadPageCount(i: Int): Int = messageRepository.loadPageCount(i)

    override suspend fun loadItems(fromId: Int?): List<ChatMessage> {
        // A null fromId, or a null result from getMessagesFrom, falls back to the latest 40
        // messages.
        return fromId?.let { messageRepository.getMessagesFrom(uid = fromId, defCount = DEF_CHUNK_LOADING_SIZE) }
            ?: messageRepository.getLatestMessages(DEF_CHUNK_LOADING_SIZE)
    }

    /**
     * The thread id from getCount is passed as the count argument. Failure throws, and on success
     * the messages are stored before the response is returned.
     */
    override suspend fun loadItem(messageId: Int?): ChatHistoryResponse =
        remoteLoader.fetchItems(remoteLoader.getCount(), messageId).getOrThrow()
            .also { messageRepository.saveMessages(it.messages) }
}
