/*
 * Turns chat server replies into InvestorResult values for the chat feature. Each method calls one
 * WebServiceExecutor endpoint. toInvestorResult passes the success response to a block that wraps
 * its conversion in converted, which builds the Success with a code taken from the response's
 * status code. A null required field stops the conversion through throwConverterException, and
 * converted catches ChatConverterException and answers INTERNAL_ERROR instead of data. No state is
 * kept between calls beyond the transport.
 */
package inv.feature.chat.impl.data.repository

import chat.dto.ChatHistoryResponse
import chat.dto.ChatMessage2
import chat2.ChatHistoryMapper
import inv.feature.chat.impl.domain.exception.ChatConverterException
import inv.feature.chat.impl.domain.model.ChatThread
import inv.network.NetResult
import inv.network.api.WebServiceExecutor
import inv.network.extensions.toInvestorResult
import inv.network.request.ChatMessageHistoryRequest
import inv.network.request.ChatUnreadMessagesRequest
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import logging.Logger2
import repository.ChatCoreRepository
import unnamed.CommonUtils2.Companion.throwConverterException

/**
 * Reads threads, history pages and the unread count from the chat server. A response that fails
 * to convert becomes an INTERNAL_ERROR result, as in ChatRepositoryImpl.
 */
class ChatCoreRepositoryImpl(
    private val transport: WebServiceExecutor,
) : ChatCoreRepository {

    override suspend fun getThreads(): InvestorResult<List<ChatThread>> =
        transport.getChatThreads().toInvestorResult { response ->
            converted(response) {
                // The list index goes into the error text, so a null id in the third thread
                // reports ChatThreadResponse[2]. One bad thread fails the whole list.
                response.data.mapIndexed { index, thread ->
                    ChatThread(
                        id = thread.id
                            ?: throwConverterException("Error converting ChatThreadResponse[$index]: Nullable ID is not allowed!"),
                        status = ChatHistoryMapper.parseThreadStatus(index, thread.status),
                    )
                }
            }
        }

    override suspend fun countUnreadMessages(threadId: Int): InvestorResult<Int> =
        transport.getUnreadMessagesCount(ChatUnreadMessagesRequest(startId = threadId)).toInvestorResult { response ->
            converted(response) {
                // The thread id is sent as startId. A reply without a count becomes an error
                // result, not zero.
                response.data.count
                    ?: throwConverterException("Error converting ChatUnreadMessages: Nullable COUNT is not allowed!")
            }
        }

    override suspend fun getHistory(
        threadId: Int,
        offset: Int?,
        fromId: Int?,
    ): InvestorResult<ChatHistoryResponse> {
        val request = ChatMessageHistoryRequest(threadId = threadId, startId = fromId, lastId = offset)
        return transport.getMessageHistory(request).toInvestorResult { response ->
            converted(response) {
                // Mapped items that are not ChatMessage2 are dropped, so the page can hold fewer
                // messages than the server sent.
                ChatHistoryResponse(messages = ChatHistoryMapper.mapToChatMessages(response.data.messages).filterIsInstance<ChatMessage2>())
            }
        }
    }

    /**
     * Only ChatConverterException is caught; any other exception from convert leaves this method.
     * The caught error is logged at debug level with no message.
     */
    private inline fun <R> converted(response: NetResult.Success<*>, convert: () -> R): InvestorResult<R> =
        try {
            InvestorResult.Success(code = CodeState.CodeStateMapper.fromCode(response.statusCode), data = convert())
        } catch (e: ChatConverterException) {
            Logger2.root.debugWithThrowable(e, null)
            InvestorResult.Error(code = CodeState.INTERNAL_ERROR, exception = e)
        }
}
