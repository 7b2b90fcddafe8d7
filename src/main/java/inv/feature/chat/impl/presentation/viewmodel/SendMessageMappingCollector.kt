/*
 * For each send signal, reloads the message count and latest item, updates the view model's
 * message flags, and emits that item converted to chat rows.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector

internal class SendMessageMappingCollector(
    private val collector: FlowCollector<List<ChatItem>>,
    private val viewModel: ChatViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val count = viewModel.repository.loadCount()
        val item = viewModel.repository.loadItem(null)

        viewModel.updateMessageFlags(item, count)

        val chatItems = viewModel.stringProvider.toChatItems(item)

        collector.emit(chatItems)
    }
}
