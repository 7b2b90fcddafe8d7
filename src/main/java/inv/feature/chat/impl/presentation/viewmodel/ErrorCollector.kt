/*
 * Turns each error emission into view model state: null hides a shown placeholder, an error after
 * the repository has loaded goes to the error state, and an earlier one shows a placeholder.
 */
package inv.feature.chat.impl.presentation.viewmodel

import chat.model2.ChatPlaceholderBundle
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<Throwable?> {

    private suspend fun handleError(error: Throwable?) {
        if (error == null) {
            // The default bundle is set only while a placeholder is shown, so repeated nulls leave
            // the state alone.
            if (viewModel.mutableSettings.value?.shouldShow == true) {
                viewModel.mutableSettings.setValue(ChatPlaceholderBundle())
            }
        } else if (viewModel.repository.isLoaded()) {
            viewModel.mutableError.setValue(error)
        } else {
            // Subtitle and footer are read from the repository when the error arrives.
            viewModel.mutableSettings.setValue(
                ChatPlaceholderBundle(
                    shouldShow = true,
                    viewModel.repository.getSubtitle(),
                    viewModel.repository.getFooter(),
                )
            )
        }
    }

    override suspend fun emit(value: Throwable?) = handleError(value)
}
