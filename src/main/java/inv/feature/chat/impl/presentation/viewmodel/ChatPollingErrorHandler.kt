/*
 * Handles a failed chat poll: logs it, sets the poll interval to 30000 ms and publishes the error
 * as validation state.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal class ChatPollingErrorHandler(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<ChatItem>>,
        e: Throwable
    ) {
        Logger2.d(e)

        viewModel.pollIntervalMillis.set(30000L)
        viewModel.mutableValidationError.value = e
        // Only while canLoadNewerMessages is true is the full item list reloaded and emitted to
        // the same collector.
        if (!viewModel.canLoadNewerMessages.get()) {
            return
        }
        val response = viewModel.repository.loadItems(null)
        val chatItems = viewModel.stringProvider.listToChatItems(response)
        collector.emit(chatItems)
    }
}
