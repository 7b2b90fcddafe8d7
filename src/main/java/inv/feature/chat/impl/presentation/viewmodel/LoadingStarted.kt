/*
 * Raises the model's loading-more flag; LoadingFinished lowers it again.
 */
package inv.feature.chat.impl.presentation.viewmodel

internal class LoadingStarted(
    private val model: ChatViewModel
) {

    fun run() {
        model.mutableIsLoadingMore.value = true
    }
}
