/*
 * Sets the model's loading-more flag back to false, pairing with LoadingStarted.
 */
package inv.feature.chat.impl.presentation.viewmodel

internal class LoadingFinished(
    private val model: ChatViewModel
) {

    fun run() {
        model.mutableIsLoadingMore.value = false
    }
}
