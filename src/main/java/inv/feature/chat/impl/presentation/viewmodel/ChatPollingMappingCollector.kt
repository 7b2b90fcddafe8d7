/*
 * Sits between a chat-list producer and a downstream collector, passing each list through the
 * string provider's addDateSeparators before forwarding it.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector

internal class ChatPollingMappingCollector(
    private val collector: FlowCollector<List<ChatItem>>,
    private val viewModel: ChatViewModel
) : FlowCollector<List<ChatItem>> {
    override suspend fun emit(value: List<ChatItem>) {
        val chatItems = viewModel.stringProvider.addDateSeparators(value)
        collector.emit(chatItems)
    }
}
