/*
 * Handles a failed send by logging the error and marking the message as not sent.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

internal class SendMessageErrorHandler(
    private val viewModel: ChatViewModel
) {
    /**
     * The collector is unused, so nothing is emitted.
     */
    suspend operator fun invoke(
        collector: FlowCollector<List<ChatItem>>,
        e: Throwable
    ) {
        Logger2.d(e)

        viewModel.mutableMessageSent.value = false
    }
}
