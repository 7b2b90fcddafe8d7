/*
 * Loads the help screen's story content and its story list, publishes them as state flows, and
 * runs a per-slide progress timer through LiveData. The story content is cleared to an empty
 * result whenever the session observer reports inactive. loadCmsStories is gated by a promo flag
 * and throttled, sets Loading, then fetches a title and the content. The mutable fields progress
 * and progressEnabled are shared with updatingProgress and with the repeatProgress helper in this
 * package, so any of them can change the published progress.
 */
package inv.feature.help.impl.presentation.delegate

import unnamed.CommonUtils2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth3.SessionController
import app.contentapi.FeedbackSink
import app.contentapi.PlaceInfoSource
import flows.emitState
import stateflow.setFailure
import app.help.HelpConfigData
import playback.api.HelpConfigRepository
import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import preview2.PreviewPlace
import app.promo.PromoFlags
import app.result2.LoadResult
import androidx.lifecycle.viewModelScope

class HelpStoryViewModel(
    private val storyLoader: PlaceInfoSource,
    private val helpRepository: HelpConfigRepository,
    internal val feedbackSink: FeedbackSink,
    private val networkState: PromoFlags,
    private val settingsSource: SessionController
) : ViewModel() {

    /**
     * Holds the latest timer so that each updatingProgress call cancels the previous one before
     * starting another.
     */
    internal var progressJob: Job? = null

    /**
     * Counts milliseconds of the shown slide. updatingProgress never resets it, so restarting at
     * 6000 or more ends the new timer at once.
     */
    internal var progress = 0L
    internal var storyIndex = 0
    /**
     * Holds the start time of the last accepted loadCmsStories call, and is null until the first
     * one.
     */
    private var lastLoadTimeMillis: Long? = null
    internal val seenStoryIds = LinkedHashSet<Any>()

    private val _title = MutableStateFlow("")
    val title = _title.asStateFlow()

    private val _content = CommonUtils2.createEmptyStateFlow<LoadResult<PreviewPlace>>()
    val content = _content.asStateFlow()

    private val _stories = CommonUtils2.createEmptyStateFlow<LoadResult<List<HelpConfigData.HelpStory>>>()
    val stories = _stories.asStateFlow()

    internal val _progress = MutableLiveData(0)
    val progressData = _progress

    private val _storyIndex = MutableLiveData(0)
    val storyIndexData = _storyIndex

    var progressEnabled = true

    /**
     * Publishes LoadResult(null) once for each change of the session to inactive.
     * distinctUntilChanged drops repeated values and filter keeps only false.
     */
    init {
        viewModelScope.launch {
            settingsSource.observeActive()
                .distinctUntilChanged()
                .filter { !it }
                .collect { emitState(LoadResult(null), _content) }
        }
    }

    fun loadCmsStories() {
        // When the flag is off, loading fails at once, before the throttle check and without
        // touching lastLoadTimeMillis.
        if(!networkState.isMpSi2Stories()){
            setFailure(LoadResult.Failure(IllegalArgumentException()), _content)
            return
        }

        val lastLoadTimeMillis = this.lastLoadTimeMillis
        val currentTimeMillis = System.currentTimeMillis()
        // For example, after a load at 1000, a call at 1500 is dropped, since 1500 >= 1500, while
        // a call at 1501 goes ahead.
        if (lastLoadTimeMillis != null && lastLoadTimeMillis + 500L >= currentTimeMillis) return

        _content.value = LoadResult(LoadResult.Loading)
        this.lastLoadTimeMillis = currentTimeMillis
        viewModelScope.launch {
            // If appVersion is null, the coroutine ends here and content stays at Loading.
            val title = helpRepository.appVersion ?: return@launch

            _title.value = title
            // Cancellation is rethrown so the coroutine stops instead of reporting a failure
            val result = try {
                // A null result and an empty items list both throw IllegalArgumentException, so
                // both become failures.
                Result.success(
                    requireNotNull(storyLoader.loadPlaceInfo(Place.HELP_SCREEN_STORIES, title)).apply {
                        require(items.isNotEmpty())
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }

            if (result.isSuccess) {
                _content.value = LoadResult(result.getOrThrow())
            }
            if (result.isFailure) {
                // Any failure is published as a new IllegalArgumentException, and the caught error
                // is not kept.
                setFailure(LoadResult.Failure(IllegalArgumentException()), _content)
            }
        }
    }

    fun loadStories() {
        // Publishes the current index before the config load starts.
        _storyIndex.value = storyIndex
        viewModelScope.launch {
            // Cancellation is rethrown so the coroutine stops instead of reporting a failure
            val result = try {
                Result.success(helpRepository.getHelpConfigData().stories)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Exactly one of onSuccess and exceptionOrNull yields a value, so a single LoadResult
            // is emitted.
            result.onSuccess { stories ->
                _stories.emit(LoadResult(stories))
            }
            result.exceptionOrNull()?.let {
                _stories.emit(LoadResult(LoadResult.Failure(it)))
            }
        }
    }

    /**
     * Runs the shown slide's timer: every tick adds to progress and publishes it, while
     * progressEnabled is off (a long press) the timer holds, and it stops once the slide is full.
     */
    fun updatingProgress(): Job {
        progressJob?.cancel()
        val job = viewModelScope.launch {
            // Starting from 0, it takes 120 enabled ticks of 50 ms, about six seconds. While
            // disabled, the loop still wakes every tick but progress stays where it is.
            while (progress < PROGRESS_FULL) {
                delay(PROGRESS_TICK)
                if (progressEnabled) {
                    progress += PROGRESS_TICK
                    // setValue needs the main thread, and viewModelScope runs on the main
                    // dispatcher.
                    _progress.value = progress.toInt()
                }
            }
        }
        progressJob = job
        return job
    }

    private companion object {
        /** A slide lasts this many milliseconds, the fragment's full progress value. */
        const val PROGRESS_FULL = 6000L
        const val PROGRESS_TICK = 50L
    }
}
