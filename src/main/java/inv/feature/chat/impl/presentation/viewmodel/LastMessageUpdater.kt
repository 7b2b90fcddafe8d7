/*
 * Stores the last ChatMessage found in a chat item list as the model's state; a list without one
 * leaves the state unchanged.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatItem
import chat.model2.ChatMessage

internal class LastMessageUpdater(
    private val model: ChatViewModel
) {

    fun run(list: List<ChatItem>) {
        val lastOrNull = list
            .lastOrNull { it is ChatMessage } as? ChatMessage

        if (lastOrNull != null) {
            model.mutableState.value = lastOrNull
        }
    }
}
