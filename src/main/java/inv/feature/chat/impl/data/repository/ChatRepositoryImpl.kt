/*
 * Implements the chat repository on top of three sources: a draft store that keeps the last typed
 * input and the last message id, remote emergency configuration with feature flags that supply
 * limits and error texts, and a web service that sends messages. The storage methods pass straight
 * through to the draft store. The error-text methods read the emergency config only while the flag
 * is on. sendMessage builds a request, maps the response status to a code state and checks the
 * body's fields, so it returns either a success carrying a ChatMessageKey or an error result.
 */
package inv.feature.chat.impl.data.repository

import app.chat2.ChatEmergencyConfig
import app.chat.flags.ChatFeatureFlags
import inv.feature.chat.impl.domain.exception.ChatConverterException
import inv.network.api.WebServiceExecutor
import inv.network.extensions.toInvestorResult
import inv.network.request.ChatMessageNewRequest
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import logging.Logger2
import chat.model.ChatMessageKey
import repository.ChatRepository
import app.resources.ResourceText
import ru.melrano.investor.R
import chat3.ChatDraftStore
import unnamed.CommonUtils2.Companion.throwConverterException
import logging.Logger

internal class ChatRepositoryImpl constructor(
  private val service: WebServiceExecutor,
  private val preferences: ChatEmergencyConfig,
  private val connectionChecker: ChatFeatureFlags,
  private val resources: ResourceText,
  private val storage: ChatDraftStore,
) : ChatRepository {
  override fun getChatCode(): String? {
    return storage.getLastInput()
  }

  override fun clearChatCache() {
    storage.clearLastInput()
  }

  override fun setChatCode(code: String) {
    storage.saveLastInput(code)
  }

  override fun getStoredValue(value: Int): Int {
    return storage.getLastMessageId(value)
  }

  override fun setStoredValue(value: Int) {
    storage.saveLastMessageId(value)
  }

  /**
   * Uses 2000 when the emergency config has no maximum message limit.
   */
  override fun getMessageLimit(): Int {
    return preferences.maxMessageLimit
      ?: 2000
  }

  /**
   * Reads messageChunkSize and falls back to 2000 when it is null.
   */
  override fun getRetryDelay(): Int {
    return preferences.messageChunkSize
      ?: 2000
  }

  override fun getErrorTitle(): String {
    // The emergency header is used only while the flag is on and only if it is non-null. In every
    // other case the generic 500 title resource is returned.
    return if (connectionChecker.isEmergencyNotificationsEnabled) {
      preferences.getChatEmergencyHeader()
        ?: resources.getText(R.string.placeholder_chat_code_500_title, "")
    } else {
      resources.getText(R.string.placeholder_chat_code_500_title, "")
    }
  }

  override fun getErrorDescription(): String {
    // This follows the same rule as the title: emergency text only when the flag is on and the
    // text exists, otherwise the generic 500 description.
    return if (connectionChecker.isEmergencyNotificationsEnabled) {
      preferences.getChatEmergencyText()
        ?: resources.getText(R.string.placeholder_chat_code_500_description, "")
    } else {
      resources.getText(R.string.placeholder_chat_code_500_description, "")
    }
  }

  override suspend fun sendMessage(threadId: Int, text: String): InvestorResult<ChatMessageKey> {
    val params = ChatMessageNewRequest(
      threadId = threadId,
      text,
    )

    return service
      .setMessageNew(params)
      .toInvestorResult { response ->
        val state = CodeState.mapper.fromStatusCode(response.statusCode)
        // The state is computed from the status code before any body check, so a successful
        // conversion keeps the server's code.
        val body = response.data

        try {
          // A missing body is treated like a missing field and ends in the catch block below.
          if (body == null) {
            throwConverterException("Error converting ChatMessageNewResponse: Nullable body is not allowed!")
          }

          val thread = body.thread
            ?: throwConverterException("Error converting ChatMessageNew: Nullable THREAD is not allowed!")
          val id = body.id
            ?: throwConverterException("Error converting ChatMessageNew: Nullable ID is not allowed!")
          val timestamp = body.timestamp
            ?: throwConverterException("Error converting ChatMessageNew: Nullable TIMESTAMP is not allowed!")

          // The key is built in the order timestamp, thread, id, which differs from the order the
          // fields are read above.
          InvestorResult.Success(
            code = state,
            data = ChatMessageKey(
              timestamp,
              thread,
              id,
            ),
          )
        } catch (e: ChatConverterException) {
          // Conversion failures are logged at debug level and then turned into an INTERNAL_ERROR
          // result rather than being rethrown.
          Logger2.root.debugWithThrowable(e, null)

          InvestorResult.Error(
            code = CodeState.INTERNAL_ERROR,
            exception = e,
          )
        }
      }
  }
}
