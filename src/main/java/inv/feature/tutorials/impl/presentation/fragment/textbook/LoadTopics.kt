/*
 * Loads the textbook into the view model. It prepares the topics and fetches the data, then either
 * publishes the converted data as state or logs the error and publishes it.
 */
package inv.feature.tutorials.impl.presentation.fragment.textbook

import app.textbook.insets.TextbookViewModel
import java.util.concurrent.CancellationException

class LoadTopics(private val viewModel: TextbookViewModel) {

  suspend operator fun invoke() {
    // clear error state
    viewModel.mutableError.value = null

    // This call is outside the try, so an exception from it reaches the caller instead of becoming
    // the error state.
    viewModel.navigator.prepareTopics()

    // like runCatching, but cancellation is rethrown
    val result = try {
      Result.success(viewModel.navigator.fetchTextbook())
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      Result.failure(e)
    }

    result
      .onSuccess { data -> viewModel.mutableState.value = viewModel.textbook.convert(data) }
      .onFailure { error ->
        when {
          // The courses-section setting picks the logging call. Either way the error is stored
          // afterwards, and the state keeps its previous value.
          viewModel.settings.isCoursesSectionEnabled() -> viewModel.interactor.logNewTextbookErrorShown(viewModel.textbookId, error)
          else -> viewModel.interactor.logError(viewModel.textbookId, error)
        }
        viewModel.mutableError.value = error
      }
  }
}
