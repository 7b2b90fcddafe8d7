/*
 * Drives a story-style tutorial: it holds the loaded StoryPack and the current slide, moves
 * between slides on taps or on the timer, and reports each step to two analytics trackers.
 * currentProgress holds the slide index and duration; each move replaces it and publishes it
 * through progress, while passing the last slide fires finishEvent instead. Timing uses uptime
 * stamps: resetSlideTimer sets slideStartMillis, and getElapsedMillis measures from
 * lastActionMillis. The paused, muted and expanded flags are flipped through toggleFlag, and
 * loadJob is cancelled when the view model is cleared.
 */
package tutorials.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.stories.TutorialAnalytics
import app.contentapi.ContentByPlaceLoader
import app.feedback4.StoryPack
import app.result2.LoadResult
import app.story.StoryViewState
import component.mapping.ComponentScreenConverter
import feedback.analytics.FeedbackEvents
import inv.core.android.livedata.SingleLiveEvent
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.CommonUtils2
import app.storydata.StoryRepository

/**
 * Обработка вью модели для обучения.
 *
 * @param tutorialRepository лоадер контента учебы.
 * @param analytics отправка аналитики.
 */
internal class TutorialViewModel2 constructor(
    internal val tutorialRepository: ContentByPlaceLoader,
    internal val screenConverter: ComponentScreenConverter,
    internal val analytics: FeedbackEvents,
    internal val tutorialTracker: TutorialAnalytics,
) : ViewModel() {

    /**
     * Сработало событие при удалении viewModel.
     */
    override fun onCleared() {
        super.onCleared()
        // Stops a load still running when the owner goes away; if no job was started, the safe
        // call skips it.
        loadJob?.cancel()
    }

    internal val mutableState: MutableStateFlow<LoadResult<StoryPack>> =
        CommonUtils2.createEmptyStateFlow()
    val state: StateFlow<LoadResult<StoryPack>> =
        mutableState

    private val mutableProgress: MutableLiveData<StoryViewState> =
        MutableLiveData()
    val progress: LiveData<StoryViewState> =
        mutableProgress

    private val mutableFinishEvent: SingleLiveEvent<Unit> =
        SingleLiveEvent()
    val finishEvent: LiveData<Unit> =
        mutableFinishEvent

    internal val mutableSlide: MutableLiveData<StoryViewState> =
        MutableLiveData()
    val slide: LiveData<StoryViewState> =
        mutableSlide

    /**
     * Признак движения
     */
    internal val mutablePaused: MutableLiveData<Boolean> = MutableLiveData()
    val paused: LiveData<Boolean> = mutablePaused

    internal val mutableMuted: MutableLiveData<Boolean> = MutableLiveData()
    val muted: LiveData<Boolean> = mutableMuted

    internal val mutableExpanded: MutableLiveData<Boolean> = MutableLiveData()
    val expanded: LiveData<Boolean> = mutableExpanded

    internal val mutableAction = SingleLiveEvent<String>()
    val action: LiveData<String> = mutableAction

    internal var tutorial: StoryPack? = null

    var place = Place.UNKNOWN

    /**
     * Starts at slide 0 with zero duration; each slide move replaces the whole object instead of
     * changing it.
     */
    var currentProgress: StoryViewState =
        StoryViewState(0L, 0, 0)

    var isFinished = false
    internal var isPaused = false
    var isInterrupted = false
    var isTimerPending = true

    var slideStartMillis = 0L
    var slideElapsedMillis = 0L

    var startMillis: Long = 0
    var lastActionMillis: Long = 0
    internal var totalTimeMillis: Long = 0
    private var sessionId: Long = 0

    internal var loadJob: Job? = null


    fun goToNextSlide(
        isAuto: Boolean,
    ) {
        val nextProgress =
            currentProgress.storyItemPosition + 1
        // With no tutorial the count is 0, so every call takes the finish branch below.
        val slides =
            tutorial?.stories?.size
                ?: 0

        slideElapsedMillis = 0

        // The action is logged against the slide being left, before currentProgress changes.
        analytics.trackFeedbackAction(
            place,
            if (isAuto) {
                FeedbackEventMetadata.ActionType.TIMER
            } else {
                FeedbackEventMetadata.ActionType.TAP_NEXT
            },
            currentProgress.storyItemPosition,
            getElapsedMillis(),
        )

        // Finishes once the next index reaches the slide count: with 3 stories, leaving index 2
        // gives 3 >= 3, so finishEvent fires and progress is not republished.
        if (nextProgress >= slides) {
            // Time since startMillis; trackStoryClick reports this same stored value.
            totalTimeMillis =
                SystemClock.uptimeMillis() - startMillis
            tutorial?.campaignId?.let {
                tutorialTracker.trackFinished(
                    place,
                    it,
                    totalTimeMillis,
                )
            }
            mutableFinishEvent.value = Unit
        } else {
            val duration =
                getSlideDuration(nextProgress)
            currentProgress = StoryViewState(
                duration, nextProgress, 0
            )
            // Restarts slide timing before observers receive the new slide.
            resetSlideTimer()
            mutableProgress.value = currentProgress
        }
    }

    fun trackStoryClick() {
        analytics.trackPlaceReply(
            place,
            currentProgress.storyItemPosition,
            getElapsedMillis(),
        )
        tutorial?.campaignId?.let {
            // The position is sent 1-based, and the time is the value goToNextSlide stores when
            // the last slide is passed.
            tutorialTracker.trackCloseClick(
                place,
                TutorialAnalyticsType.STORY,
                it,
                currentProgress.storyItemPosition + 1,
                totalTimeMillis,
            )
        }
    }

    fun goToPreviousSlide() {
        val prevStoryIndex =
            currentProgress.storyItemPosition - 1
        slideElapsedMillis = 0
        // On the first slide nothing is tracked or published, yet elapsed time and the timer still
        // reset, so a back tap restarts the current slide.
        if (prevStoryIndex >= 0) {
            analytics.trackFeedbackAction(
                place,
                FeedbackEventMetadata.ActionType.TAP_PREVIOUS,
                currentProgress.storyItemPosition,
                getElapsedMillis(),
            )
            val duration =
                getSlideDuration(prevStoryIndex)
            currentProgress = StoryViewState(
                duration,
                prevStoryIndex,
                0,
            )
            mutableProgress.value = currentProgress
        }
        resetSlideTimer()
    }

    fun resetSlideTimer() {
        isTimerPending = true
        slideStartMillis = SystemClock.uptimeMillis()
    }

    /**
     * Counts from lastActionMillis, not from slideStartMillis, so it covers everything since the
     * last recorded action.
     */
    fun getElapsedMillis(): Long =
        SystemClock.uptimeMillis() - lastActionMillis

    /**
     * Yields 0 for a missing tutorial or an out-of-range index, for example index 5 of 3 stories.
     */
    fun getSlideDuration(
        position: Int,
    ): Long = tutorial
        ?.stories
        ?.getOrNull(position)
        ?.duration
        ?: 0L

    fun onAnswerSelected(
        answer: String,
    ) {
        analytics.trackPlaceComment(
            place,
            currentProgress.storyItemPosition,
            answer,
            sessionId,
        )
        tutorial?.campaignId?.let {
            // As with trackCloseClick, the slide position is 1-based.
            tutorialTracker.trackShareClick(
                place,
                it,
                currentProgress.storyItemPosition + 1,
            )
        }
    }

    /**
     * Обработка переключения состояние индикатора.
     *
     * @param states источник с состоянием.
     * @param toggler функция, которая отработает при изменении.
     */
    internal fun toggleFlag(
        states: MutableLiveData<Boolean>,
        toggler: (Boolean) -> Unit,
    ) {
        // A flag with no value yet stays as it is, and toggler is not called.
        val current = states.value ?: return
        val toggled = !current
        // toggler gets the new value first; postValue hands it to observers later on the main
        // thread, so states.value still reads the old value just after this call.
        toggler(toggled)
        states.postValue(toggled)
    }
}
