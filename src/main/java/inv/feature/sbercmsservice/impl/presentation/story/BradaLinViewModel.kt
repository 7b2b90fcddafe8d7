/*
 * Extension functions on TutorialViewModel2 drive a story screen: loading a content pack into view
 * state, reacting to the like and dislike toggles, ticking the slide timer and building a share
 * link. loadStoryPack supplies the data the others read, since it sets tutorial, place and the
 * first slide's duration. updating runs the timer loop in viewModelScope, which adds real elapsed
 * time to slideElapsedMillis and moves on once that reaches the slide's duration.
 */
package inv.feature.sbercmsservice.impl.presentation.story

import android.os.SystemClock
import flows.emitState
import androidx.lifecycle.viewModelScope
import app.story.StoryViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import app.home.content.HomeSection
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType
import inv.feature.sbercmsservice.impl.domain.EmptyResultException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.result2.LoadResult
import tutorials.viewmodel.TutorialViewModel2

private const val TAG = "BradaLinViewModel"

internal suspend fun TutorialViewModel2.loadStoryPack(input: ContentByPlaceInput) {
    // Cancellation is propagated, any other error is reported as a failed load
    val result = try {
        Result.success(tutorialRepository.loadContentByPlace(input))
    } catch (e: CancellationException) {
        // Rethrown so a cancelled coroutine stops rather than being reported as a failed load.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result
        .onSuccess { content ->
            val document = content?.document
            // A missing pack and a non-story document both end as a failure carrying
            // EmptyResultException, so no partial pack reaches the screen.
            if (content == null || document !is HomeSection.Story) {
                Logger2.root.setTag(TAG)
                Logger2.root.warn("Document is null or document type is not Document.Story")
                emitState(LoadResult.Failure(EmptyResultException("Document is null or document type is not Document.Story")), mutableState)
                return@onSuccess
            }

            val components = document.components
            if (components.isNullOrEmpty()) {
                Logger2.root.setTag(TAG)
                Logger2.root.warn("Components list is null or empty")
                emitState(LoadResult.Failure(EmptyResultException("Components list is null or empty")), mutableState)
                return@onSuccess
            }

            analytics.trackDuration(content.campaignId, content.creativeId)
            // State is set only after both checks pass; currentProgress keeps its position and
            // progress but takes slide 0's duration.
            place = input.place
            val viewState = screenConverter.convert(content)
            tutorial = viewState
            mutableState.value = LoadResult(viewState)
            currentProgress = StoryViewState(getSlideDuration(0), currentProgress.storyItemPosition, currentProgress.storyProgress)
        }
        .onFailure { error ->
            Logger2.root.setTag(TAG)
            Logger2.root.errorWithThrowable(error, "Couldn't load the content for $input")
            emitState(LoadResult.Failure(error), mutableState)
        }
}

/**
 * Returns a toggle callback where true means dislike was switched on; switching it on while muted
 * clears the mute first. The tracker gets a one-based slide number, so position 0 is sent as 1,
 * and nothing is tracked before a pack is loaded.
 */
internal fun TutorialViewModel2.onDislikeBtnClicked(): (isActive: Boolean) -> Unit = { isActive ->
    if (isActive && mutableMuted.value == true) {
        mutableMuted.value = false
        analytics.trackPlaceClose(place)
    }
    if (isActive) {
        analytics.trackPlaceHide(place)
    } else {
        analytics.trackPlaceView(place)
    }
    tutorial?.campaignId?.let { campaignId ->
        (if (isActive) tutorialTracker::trackDislikeClick else tutorialTracker::trackUndislikeClick)
            .invoke(place, TutorialAnalyticsType.STORY, campaignId.toLong(), currentProgress.storyItemPosition + 1)
    }
}

/**
 * Mirrors the dislike callback using the paused flag: switching like on while paused resumes
 * playback.
 */
internal fun TutorialViewModel2.onLikeBtnClicked(): (isActive: Boolean) -> Unit = { isActive ->
    if (isActive && mutablePaused.value == true) {
        mutablePaused.value = false
        analytics.trackPlaceView(place)
    }
    if (isActive) {
        analytics.trackPlaceShare(place)
    } else {
        analytics.trackPlaceClose(place)
    }
    tutorial?.campaignId?.let { campaignId ->
        (if (isActive) tutorialTracker::trackLikeClick else tutorialTracker::trackUnlikeClick)
            .invoke(place, TutorialAnalyticsType.STORY, campaignId.toLong(), currentProgress.storyItemPosition + 1)
    }
}

internal suspend fun CoroutineScope.startRepeatingJobWithDelay(delayMillis: Long, viewModel: TutorialViewModel2) {
    while (isActive) {
        // Time accrues only when not interrupted (or once finished), while isTimerPending holds
        // and the pack has stories; a touch down clears isTimerPending.
        if (!viewModel.isInterrupted || viewModel.isFinished) {
            if (viewModel.isTimerPending && viewModel.tutorial?.stories?.isNotEmpty() == true) {
                // Posts the elapsed time from before this tick's delta is added.
                viewModel.mutableSlide.postValue(
                    StoryViewState(
                        viewModel.currentProgress.duration,
                        viewModel.currentProgress.storyItemPosition,
                        viewModel.slideElapsedMillis.toInt()
                    )
                )
                // Example: start 1000, now 1052 adds 52 ms and moves the start to 1052, so no
                // interval is counted twice.
                val currentTimeMillis = SystemClock.uptimeMillis()
                val delta = currentTimeMillis - viewModel.slideStartMillis
                viewModel.slideElapsedMillis += delta
                viewModel.slideStartMillis = currentTimeMillis
            }
        }
        // Checked on every pass, even when no time was added; true marks an automatic advance.
        if (viewModel.slideElapsedMillis >= viewModel.currentProgress.duration) {
            viewModel.goToNextSlide(true)
        }
        delay(delayMillis)
    }
}

/**
 * Starts the slide timer's ticks in the view model's scope; the returned job stops them.
 */
internal fun TutorialViewModel2.updating(): Job = viewModelScope.launch {
    startRepeatingJobWithDelay(SLIDE_TICK_MILLIS, this@updating)
}

/**
 * Hands the open story to the share sheet as its app link: the story route with the pack's
 * campaign and creative and the place it was opened in. Nothing is shared before a pack is loaded.
 */
internal fun TutorialViewModel2.share() {
    val pack = tutorial ?: return
    mutableAction.value = "https://broker.example/app/story?from=share&campaignId=${pack.campaignId}" +
        "&creativeId=${pack.creativeId}&placeName=${place.value}"
}

/**
 * Pause between timer passes, about 20 per second.
 */
private const val SLIDE_TICK_MILLIS = 50L
