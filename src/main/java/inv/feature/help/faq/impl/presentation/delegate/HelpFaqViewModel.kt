/*
 * Loads FAQ-style content from a history remote data source and exposes three StateFlows, each
 * holding a LoadResult: question list, filter data and a single answer. loadData starts two
 * independent fetches and sets both of their states to Loading before launching. loadAnswer fills
 * the answer state. Every fetch runs in viewModelScope, so work stops when the ViewModel is
 * cleared. Any thrown error except cancellation is stored as a LoadResult.Failure instead of
 * propagating.
 */
package inv.feature.help.faq.impl.presentation.delegate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import help.faq.HelpFaqCategory
import help.faq2.HelpFaqData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.history.remote.HistoryRemoteDataSource
import unnamed.CommonUtils2

class HelpFaqViewModel(
    private val repository: HistoryRemoteDataSource,
) : ViewModel() {
    /**
     * Holds the outcome of fetchHistoryList, which is either the loaded questions or a failure.
     */
    private val categoriesState: MutableStateFlow<LoadResult<List<HelpFaqCategory.Question>>> =
        CommonUtils2.createEmptyStateFlow()
    val categories = categoriesState
    private val allCategoriesState: MutableStateFlow<LoadResult<HelpFaqData>> =
        CommonUtils2.createEmptyStateFlow()
    val allCategoriesFlow: StateFlow<LoadResult<HelpFaqData>> = allCategoriesState.asStateFlow()
    private val answerState: MutableStateFlow<LoadResult<HelpFaqCategory.Question>> =
        CommonUtils2.createEmptyStateFlow()
    val answer: StateFlow<LoadResult<HelpFaqCategory.Question>> = answerState.asStateFlow()

    /**
     * No Loading value is emitted here, so answer keeps its previous value until the fetch
     * finishes. Each call launches its own coroutine, so overlapping calls write their results in
     * the order they complete.
     */
    fun loadAnswer(productId: Int, channelType: Int?) {
        viewModelScope.launch {
            // Cancellation is rethrown; any other error becomes a failure state.
            val result = try {
                Result.success(repository.fetchHistoryDetails(productId, channelType))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onSuccess { answerState.emit(value = LoadResult(it)) }
                .onFailure { answerState.emit(value = LoadResult(LoadResult.Failure(it))) }
        }
    }

    fun loadData() {
        val loading = LoadResult.Loading
        // Set synchronously so collectors see Loading right away, before the launched fetch
        // suspends.
        categoriesState.value = LoadResult(loading)
        viewModelScope.launch {
            val result = try {
                Result.success(repository.fetchHistoryList())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onSuccess { categoriesState.emit(value = LoadResult(it)) }
                .onFailure { categoriesState.emit(value = LoadResult(LoadResult.Failure(it))) }
        }

        // This fetch runs separately from the first, so a failure in one leaves the other state
        // untouched.
        allCategoriesState.value = LoadResult(loading)
        viewModelScope.launch {
            val result = try {
                Result.success(repository.fetchFilterOptions())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onSuccess { allCategoriesState.emit(value = LoadResult(it)) }
                .onFailure { allCategoriesState.emit(value = LoadResult(LoadResult.Failure(it))) }
        }
    }
}
