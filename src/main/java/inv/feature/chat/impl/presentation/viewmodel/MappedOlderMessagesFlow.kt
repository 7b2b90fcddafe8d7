/*
 * Wraps an upstream flow of chat item lists so that every collection goes through
 * MappedOlderMessagesCollector, which adds date separators before items reach the caller's
 * collector.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedOlderMessagesFlow(
    private val flow: Flow<List<ChatItem>>,
    private val model: ChatViewModel
) : Flow<List<ChatItem>> {

    override suspend fun collect(collector: FlowCollector<List<ChatItem>>) {
        // A new wrapper is built for each collect call, so it reads the model state at emit time.
        flow.collect(
            MappedOlderMessagesCollector(
                collector = collector,
                model = model
            )
        )
    }
}
