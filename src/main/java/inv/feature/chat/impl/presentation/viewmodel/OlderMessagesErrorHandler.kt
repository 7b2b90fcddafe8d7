/*
 * Logs a failure, publishes it as the model's validation error, then reloads and emits items so
 * the collector still receives a list.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal class OlderMessagesErrorHandler(
    private val model: ChatViewModel
) {

    suspend fun run(
        collector: FlowCollector<List<ChatItem>>,
        e: Throwable
    ) {
        Logger2.root.log(e)
        model.mutableValidationError.value = e

        // The reload is keyed on the current message's id, or on null when no message is held.
        val messageId = model.mutableState.value?.messageId
        val result = model.repository.loadItems(messageId)
        val list = model.chatItemMapper.toChatItems(result)

        collector.emit(list)
    }
}
