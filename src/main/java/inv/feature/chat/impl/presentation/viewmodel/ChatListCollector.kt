/*
 * Passes each chat list on to the downstream collector unchanged, after publishing its last
 * message to the view model state when newer messages can be loaded.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import chat.model2.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ChatListCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: ChatViewModel,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val items = value as List<ChatItem>
        if (viewModel.canLoadNewerMessages.get()) {
            // Searching from the end picks the last ChatMessage in list order; an empty list or
            // one with no message posts nothing.
            items.lastOrNull { it is ChatMessage }?.let { lastMessage ->
                viewModel.mutableState.postValue(lastMessage as ChatMessage)
            }
        }
        downstream.emit(items)
    }
}
