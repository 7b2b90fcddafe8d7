/*
 * Applies a successful send: it publishes the refreshed chat list, clears the repository title and
 * the hint, and marks the message as sent.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector

internal class SendMessageCollector(
    private val viewModel: ChatViewModel
) : FlowCollector<List<ChatItem>> {
    override suspend fun emit(value: List<ChatItem>) {
        viewModel.repository.title = ""
        viewModel.mutablePopularQuestions.value = value
        viewModel.mutableHint.value = ""
        viewModel.mutableMessageSent.value = true
    }
}
