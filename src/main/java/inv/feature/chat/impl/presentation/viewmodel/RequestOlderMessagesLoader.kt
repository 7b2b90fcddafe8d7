/*
 * Requests items keyed on the current message's id, records whether more remain, and emits the
 * built chat items to the collector.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector

internal class RequestOlderMessagesLoader(
    private val model: ChatViewModel
) {

    suspend fun run(collector: FlowCollector<List<ChatItem>>) {
        val messageId = model.mutableState.value?.messageId

        val response = this@RequestOlderMessagesLoader.model
            .repository
            .loadItem(messageId)
        // This is set before emitting, so canLoadOlderMessages is already current when the
        // collector reacts to the list.
        this@RequestOlderMessagesLoader.model.canLoadOlderMessages.set(response.hasMore)

        val list = this@RequestOlderMessagesLoader.model.chatItemMapper.buildChatItems(response)

        collector.emit(list)
    }
}
