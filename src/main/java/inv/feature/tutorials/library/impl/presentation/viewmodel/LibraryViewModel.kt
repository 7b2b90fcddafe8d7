/*
 * Holds the library screen's load state as a flow of LoadResult, which wraps Loading, a Failure or
 * a LibraryVO. loadLibrary resets the state to Loading, dismisses pending feedback, then fetches
 * and maps the library in viewModelScope and publishes the outcome. The banner close and click
 * handlers change or log locally at once and report feedback in the background. Observers start at
 * Loading until loadLibrary completes.
 */
package inv.feature.tutorials.library.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.feedback3.FeedbackRepository
import app.features.FeatureToggles
import app.library.GroupItem
import app.library.LibraryVO
import app.result2.LoadResult
import education.analytics.EducationLogger
import inv.feature.tutorials.feedback.api.domain.model.FeedbackType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import stateutils.fromResult
import fetch.LibraryFetcher
import mapper.LibraryMapper
import androidx.lifecycle.viewModelScope
import flows.emitToFlow
import results.ResultUtils

 class LibraryViewModel(
    private val libraryFetcher: LibraryFetcher,
    private val libraryMapper: LibraryMapper,
    private val feedbackInteractor: FeedbackRepository,
    val analytics: EducationLogger,
    val appConfig: FeatureToggles,
    val screenName: String
) : ViewModel() {

    private val _state = MutableStateFlow<LoadResult<LibraryVO>>(LoadResult(LoadResult.Loading))
    val state = _state

    fun loadLibrary() {
        _state.value = LoadResult(LoadResult.Loading)
        viewModelScope.launch {
            // The fetch starts only after this suspend call returns, so a slow dismissal delays
            // the load.
            feedbackInteractor.dismissFeedback()
            // Cancellation is rethrown so it is never reported as a load failure
            val result = try {
                Result.success(libraryFetcher.invoke().let { data ->
                    libraryMapper.convert(data)
                })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Success and failure both end up in the same state flow, so observers see failures as
            // state rather than as exceptions.
            emitToFlow(result.fromResult(), _state)
        }
    }

    fun onBannerClose(bannerViewId: Int) {
        // Only loaded content is changed; loading and failure states are carried over
        val current = _state.value.value
        // Typed as Any? because the branches yield different kinds of value that LoadResult wraps
        // alike.
        val updated: Any? = when (current) {
            is LoadResult.Loading -> LoadResult.Loading
            is LoadResult.Failure -> LoadResult.Failure(current.throwable)
            else -> {
                val vo = current as LibraryVO
                // Every banner with a matching id is removed and other items keep their order: for
                // [Banner 3, Banner 5, Banner 3], closing 3 leaves [Banner 5].
                val updatedContentList = vo.contentList.filterNot { item ->
                    item is GroupItem.Banner && item.id == bannerViewId
                }
                LibraryVO(
                    title = vo.title,
                    contentList = updatedContentList
                )
            }
        }
        // The state is replaced before feedback is sent, so the banner disappears without waiting
        // for submitFeedback.
        _state.value = LoadResult(updated)
        viewModelScope.launch {
            feedbackInteractor.submitFeedback(bannerViewId, FeedbackType.IS_CLOSED)
        }
    }

    fun handlePromoBannerClick(intId: Int) {
        // Analytics is logged at once, on the caller's thread, while the click feedback is sent
        // later in a coroutine.
        analytics.logBannerClicked(screenName)
        viewModelScope.launch {
            feedbackInteractor.submitFeedback(intId, FeedbackType.CLICK)
        }
    }
}
