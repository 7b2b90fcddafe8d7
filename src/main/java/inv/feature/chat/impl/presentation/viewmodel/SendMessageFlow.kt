/*
 * Saves the given text under a freshly generated id through the repository, then emits Unit to
 * signal that the send finished.
 */
package inv.feature.chat.impl.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class SendMessageFlow(
    private val model: ChatViewModel,
    private val text: String
) {

    suspend fun run(collector: FlowCollector<Unit>) {
        val repository = model.repository
        val id = model.messageRepository.generateId()
        repository.savePage(
            id,
            text
        )
        // Runs only after savePage returns; if savePage throws, nothing is emitted.
        collector.emit(Unit)
    }
}
