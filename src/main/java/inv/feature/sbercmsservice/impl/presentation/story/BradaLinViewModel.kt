package inv.feature.sbercmsservice.impl.presentation.story

import android.os.SystemClock
import flows.emitFailure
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
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result
        .onSuccess { content ->
            val document = content?.document
            // Only a non-null Story passes, which smart-casts document to HomeSection.Story below.
            if (content == null || document !is HomeSection.Story) {
                cq1.a_2.a.p(TAG)
                cq1.a_2.a.c("Document is null or document type is not Document.Story")
                emitFailure(LoadResult.Error(EmptyResultException("Document is null or document type is not Document.Story")), stateFlow)
                return@onSuccess
            }

            val components = document.components
            // An empty components list fails the load the same way null does.
            if (components.isNullOrEmpty()) {
                cq1.a_2.a.p(TAG)
                cq1.a_2.a.a("Components list is null or empty")
                emitFailure(LoadResult.Error(EmptyResultException("Components list is null or empty")), stateFlow)
                return@onSuccess
            }

            analytics.setStoryIds(content.campaignId, content.creativeId)
            place = input.place
            val viewState = componentConverter.toScreenModel(content)
            tutorial = viewState
            stateFlow.value = LoadResult(viewState)
            // Only the duration is replaced, taken from the first slide. Other progress fields
            // stay as they were.
            currentProgress = currentProgress.copy(duration = getSlideDuration(0))
        }
        .onFailure { error ->
            cq1.a_2.a.p(TAG)
            cq1.a_2.a.e(error, "Couldn't load the content for $input")
            emitFailure(LoadResult.Error(error), stateFlow)
        }
}

internal fun TutorialViewModel2.onDislikeBtnClicked(): (isActive: Boolean) -> Unit = { isActive ->
    if (isActive && mutableMuted.d() == true) {
        mutableMuted.k(false)
        analytics.unmarkLike(place)
    }
    if (isActive) {
        analytics.markDislike(place)
    } else {
        analytics.unmarkDislike(place)
    }
    tutorial?.campaignId?.let { campaignId ->
        (if (isActive) tutorialTracker::onDislike else tutorialTracker::onUndislike)
            .invoke(place, TutorialAnalyticsType.STORY, campaignId.toLong(), currentProgress.storyItemPosition + 1)
    }
}

internal fun TutorialViewModel2.onLikeBtnClicked(): (isActive: Boolean) -> Unit = { isActive ->
    if (isActive && mutablePaused.d() == true) {
        mutablePaused.k(false)
        analytics.unmarkDislike(place)
    }
    if (isActive) {
        analytics.markLike(place)
    } else {
        analytics.unmarkLike(place)
    }
    tutorial?.campaignId?.let { campaignId ->
        (if (isActive) tutorialTracker::onLike else tutorialTracker::onUnlike)
            .invoke(place, TutorialAnalyticsType.STORY, campaignId.toLong(), currentProgress.storyItemPosition + 1)
    }
}

internal suspend fun CoroutineScope.startRepeatingJobWithDelay(delayMillis: Long, viewModel: TutorialViewModel2) {
    while (isActive) {
        if (!viewModel.isFirstSlide || viewModel.isFinished) {
            if (viewModel.isTimerPending && viewModel.tutorial?.stories?.isNotEmpty() == true) {
                // This tick publishes elapsed time before the delta is added, so the shown
                // progress lags by one tick.
                viewModel.mutableSlide.i(
                    viewModel.currentProgress.copy(
                        storyProgress = viewModel.slideElapsedMillis.toInt()
                    )
                )
                val currentTimeMillis = SystemClock.uptimeMillis()
                // The time since the last tick is added, for example start 1000 and now 1050 gives
                // +50. Resetting slideStartMillis keeps it from being counted twice.
                val delta = currentTimeMillis - viewModel.slideStartMillis
                viewModel.slideElapsedMillis += delta
                viewModel.slideStartMillis = currentTimeMillis
            }
        }
        // This runs every tick, even when the timer is not pending. Elapsed 5000 against duration
        // 5000 advances.
        if (viewModel.slideElapsedMillis >= viewModel.currentProgress.duration) {
            viewModel.goToNextSlide(true)
        }
        // delayMillis sets the tick interval, and this suspension point lets cancellation end the
        // loop.
        delay(delayMillis)
    }
}
