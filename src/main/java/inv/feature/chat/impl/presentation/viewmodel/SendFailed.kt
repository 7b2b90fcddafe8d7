/*
 * Marks the model's input as invalid after a send fails.
 */
package inv.feature.chat.impl.presentation.viewmodel

internal class SendFailed(
    private val model: ChatViewModel
) {

    fun run() {
        model.mutableIsInputValid.value = false
    }
}
