/*
 * Takes each emitted list of chat items, adds date separators through the model's mapper and
 * forwards the result to the wrapped collector.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector

class MappedOlderMessagesCollector(
    private val collector: FlowCollector<List<ChatItem>>,
    private val model: ChatViewModel
) : FlowCollector<List<ChatItem>> {

    override suspend fun emit(value: List<ChatItem>) {
        // The model holds a single ChatMessage, so value + existing appends that message after the
        // incoming items.
        val list = when (val existing = model.mutableState.value) {
            null -> model.chatItemMapper.addDateSeparators(value)
            else -> model.chatItemMapper.addDateSeparators(value + existing)
        }

        collector.emit(list)
    }
}
