/*
 * Collects chat item lists into the model's popular-questions state, replacing the previous value
 * on each emission.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector

class OlderMessagesCollector(
    private val model: ChatViewModel
) : FlowCollector<List<ChatItem>> {

    override suspend fun emit(value: List<ChatItem>) {
        model.mutablePopularQuestions.value = value
    }
}
