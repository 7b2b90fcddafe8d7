/*
 * Holds the publication screen state as a CompositeUiState flow and loads it from the repository.
 * initialLoad cancels any earlier load and resets the state to loading. It then stores either the
 * response's screen and sections or the error, and reports the outcome to the analytics
 * controller. onCleared clears that controller's screen cache.
 */
package inv.feature.feed.composite.impl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.composite.CompositeUiState
import app.feed.analytics.PublicationFeedAnalytics
import data.feed.composite.CompositeRepository
import inv.library.composite.model.CompositeResponse
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class PublicationViewModel(
  private val repository: CompositeRepository,
  val connectionInteractor: ConnectionInteractor,
  val contentController: PublicationFeedAnalytics,
) : ViewModel() {

  /**
   * The initial loading state with no screen and no sections is what makes the fragment start its
   * first load.
   */
  private val _state = MutableStateFlow(
    CompositeUiState(
      screen = null,
      sections = emptyList(),
      0,
      isLoading = true,
      null,
      true,
    )
  )
  val state = _state

  /**
   * The first value is a job that never runs, so the first cancel in initialLoad has nothing to
   * stop.
   */
  private var loadContentJob: Job = Job()

  override fun onCleared() {
    contentController.clearScreenCache()
  }

  fun initialLoad(id: String) {
    // Cancelling first keeps an older, slower request from writing its result after a retry.
    loadContentJob.cancel()
    loadContentJob = viewModelScope.launch {
      _state.value = CompositeUiState(
        screen = null,
        sections = emptyList(),
        0,
        isLoading = true,
        null,
        true,
      )

      // Cancellation is rethrown, any other failure becomes an error state
      val result: Result<CompositeResponse> = try {
        Result.success(repository.getPublication(id))
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        Result.failure(e)
      }

      result.onSuccess { response ->
        _state.value = CompositeUiState(
          screen = response.screenData,
          sections = response.sections,
          0,
          isLoading = false,
          null,
          true,
        )

        // Analytics sees the response only after the state already holds it.
        contentController.onResponse(response)
      }
      result.onFailure { e ->
        _state.value = CompositeUiState(
          screen = null,
          sections = emptyList(),
          0,
          isLoading = false,
          e,
          true,
        )
        // Every non-cancellation failure is reported as a connection error, whatever its cause.
        contentController.reportConnectionError()
      }
    }
  }
}
