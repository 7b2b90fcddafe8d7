/*
 * Loads the FAQ questions of one category from the remote source and publishes the outcome as a
 * LoadResult state flow. The state starts as Loading, and each loadData call first resets it to
 * Loading and then emits either the question list or a Failure wrapping the error.
 */
package inv.feature.help.faq.impl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import help.faq.HelpFaqCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.history.remote.HistoryRemoteDataSource
import kotlin.coroutines.cancellation.CancellationException

class HelpFaqCategoryQuestionsViewModel(
    private val repository: HistoryRemoteDataSource
) : ViewModel() {

    /**
     * Starts in Loading so a collector sees the loading state before the first loadData call
     * completes.
     */
    private val _state = MutableStateFlow<LoadResult<List<HelpFaqCategory.Question>>>(
        LoadResult<List<HelpFaqCategory.Question>>(LoadResult.Loading)
    )
    val state: Flow<LoadResult<List<HelpFaqCategory.Question>>> = _state

    fun loadData(categoryId: Int) {
        // Set synchronously before launching, so the screen clears at once; earlier loads are not
        // cancelled, so whichever finishes last sets the final state.
        _state.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            // Cancellation is rethrown, every other error becomes a failure state
            val result = try {
                Result.success(repository.fetchHistoryByPeriod(categoryId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onSuccess { questions -> _state.emit(LoadResult(questions)) }
                .onFailure { error -> _state.emit(LoadResult(LoadResult.Failure(error))) }
        }
    }
}
