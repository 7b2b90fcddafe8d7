/*
 * Wraps the send flow of Unit signals so that collecting it yields chat lists; each collect
 * subscribes upstream through a new SendMessageMappingCollector.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SendMessageMappingFlow(
    private val upstream: Flow<Unit>,
    private val viewModel: ChatViewModel
) : Flow<List<ChatItem>> {
    override suspend fun collect(collector: FlowCollector<List<ChatItem>>) {
        upstream.collect(
            SendMessageMappingCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
