/*
 * Marks the model's input as valid when a send starts.
 */
package inv.feature.chat.impl.presentation.viewmodel

internal class SendStarted(
    private val model: ChatViewModel
) {

    fun run() {
        model.mutableIsInputValid.value = true
    }
}
