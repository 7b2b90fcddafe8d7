/*
 * Fetches a text value for a given uuid through the repository and publishes it as a LoadResult
 * stream. Each load call emits a loading state first, then either the fetched value or a failure
 * carrying the thrown error.
 */
package inv.feature.feed.composite.impl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.feed.composite.CompositeRepository
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import unnamed.createEmptyStateFlow

internal class DisclaimerViewModel(
  internal val repository: CompositeRepository,
  val connectionInteractor: ConnectionInteractor,
) : ViewModel() {

  internal val mutableDisclaimer = createEmptyStateFlow<String>()
  val disclaimer: StateFlow<LoadResult<String>> = mutableDisclaimer.asStateFlow()

  fun load(uuid: String) {
    viewModelScope.launch {
      mutableDisclaimer.tryEmit(LoadResult(LoadResult.Loading))
      try {
        // This emit runs only if fetchToken returns; if it throws, this emit is skipped and the
        // catch emits the failure instead.
        mutableDisclaimer.tryEmit(LoadResult(repository.fetchToken(uuid)))
      } catch (t: Throwable) {
        mutableDisclaimer.tryEmit(LoadResult(LoadResult.Failure(t)))
      }
    }
  }
}
