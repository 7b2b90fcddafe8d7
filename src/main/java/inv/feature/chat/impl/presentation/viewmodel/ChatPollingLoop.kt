/*
 * Each round loads the count and latest item, updates the view model's message flags, and emits
 * the item as chat rows.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Loads and emits the chat every 2 seconds while polling stays enabled.
internal class ChatPollingLoop(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<ChatItem>>
    ) {
        // If polling is off on entry, nothing is loaded or emitted.
        if (!viewModel.pollingEnabled.get()) {
            return
        }
        var count = viewModel.repository.loadCount()
        var item = viewModel.repository.loadItem(null)
        while (true) {
            // canLoadOlderMessages follows item.hasMore only while canLoadNewerMessages is true.
            if (viewModel.canLoadNewerMessages.get()) {
                viewModel.canLoadOlderMessages.set(item.hasMore)
            }
            viewModel.updateMessageFlags(item, count)
            val chatItems = viewModel.stringProvider.toChatItems(item)
            collector.emit(chatItems)
            // Reset to 2000 ms before every delay, replacing any other value, such as the error
            // handler's 30000.
            viewModel.pollIntervalMillis.set(2000L)
            delay(viewModel.pollIntervalMillis.get())

            // Checked after the delay, so disabling polling ends the loop before another load.
            if (!viewModel.pollingEnabled.get()) {
                break
            }

            count = viewModel.repository.loadCount()
            item = viewModel.repository.loadItem(null)
        }
    }
}
