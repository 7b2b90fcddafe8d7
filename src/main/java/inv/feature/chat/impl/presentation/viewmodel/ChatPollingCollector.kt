/*
 * Publishes each polled chat list to the view model's popular-questions state.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector

internal class ChatPollingCollector(
    private val viewModel: ChatViewModel
) : FlowCollector<List<ChatItem>> {
    override suspend fun emit(value: List<ChatItem>) {
        viewModel.mutablePopularQuestions.value = value
        // Once false, ChatPollingErrorHandler records the error but skips its fallback reload.
        viewModel.canLoadNewerMessages.set(false)
    }
}
