/*
 * Holds the load state and analytics timing of a slider screen. getCalsaNor loads content for a
 * place and puts either its slider components or a Failure into the state flow. visibilityFlow
 * turns that state into a two-or-more-components flag. A successful load also records place and
 * contentId, which trackClose and finish use; without a contentId they skip the tutorial analytics
 * calls. updatePage should run on each page change so that trackClose measures the time spent on
 * the current page.
 */
package inv.feature.sbercmsservice.impl.presentation.slider

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import common.newResultStateFlow
import app.contentapi.ContentByPlaceLoader
import app.home.content.HomeSection
import feedback.analytics.FeedbackEvents
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEventMetadata
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType
import inv.feature.sbercmsservice.impl.domain.EmptyResultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import app.result2.LoadResult
import stateflow.setFailure
import app.analytics.stories.TutorialAnalytics
import java.util.concurrent.CancellationException

class SliderDocumentViewModel(
    private val feedbackEvents: FeedbackEvents,
    private val contentLoader: ContentByPlaceLoader,
    internal val tutorialAnalytics: TutorialAnalytics,
) : ViewModel() {
    private val mutableState: MutableStateFlow<LoadResult<List<Component>>> = newResultStateFlow()
    /**
     * Exposes the same MutableStateFlow instance, so outside writers change the state that
     * collectors see.
     */
    val stateFlow: MutableStateFlow<LoadResult<List<Component>>> = mutableState

    val visibilityFlow: Flow<Boolean> = HasMultipleFlow(stateFlow)

    /**
     * Stays UNKNOWN until a successful load sets it, so analytics sent before then report UNKNOWN.
     */
    internal var place: Place = Place.UNKNOWN
    var currentPage: Int = 0
        private set
    internal var contentId: Long? = null
    private var sequenceId: Long = 0

    /**
     * Both timestamps hold SystemClock.uptimeMillis values. openedAt is never assigned in this
     * class, but finish subtracts it.
     */
    var pageOpenedAt: Long = 0
    var openedAt: Long = 0
    var isFinished: Boolean = false
        private set

    var isShared: Boolean = false

    /** Set by a page's button action: true when it closes the campaign, so the slider ends. */
    var isLastSlide: Boolean = false

    /** Time from the slider's opening to the last button click, in milliseconds. */
    var timeFromButtonRendered: Long = 0

    /**
     * Restarts the per-page timer, so trackClose reports only the time since the last page change.
     */
    fun updatePage(index: Int) {
        this.currentPage = index
        this.pageOpenedAt = SystemClock.uptimeMillis()
    }

    fun trackClose() {
        val index = currentPage
        // For example, pageOpenedAt 10_000 and a close at 13_500 report 3_500 ms.
        val elapsedTime = SystemClock.uptimeMillis() - pageOpenedAt
        feedbackEvents.trackPlaceReply(place, index, elapsedTime)

        // currentPage + 1 turns the zero-based page into a one-based number, so page 0 is reported
        // as 1. feedbackEvents above receives the zero-based index.
        contentId?.let { contentId ->
            tutorialAnalytics.trackCloseClick(
                place,
                TutorialAnalyticsType.SLIDER,
                contentId,
                currentPage + 1,
                elapsedTime,
            )
        }
    }

    /** Slider feedback events: open, swipes and the close that trackClose reports. */
    val sliderAnalytics = SliderAnalytics()

    inner class SliderAnalytics {
        fun trackOpen(place: Place) = feedbackEvents.trackPlaceOpen(place)

        // Delegates to the outer trackClose, so both paths report the same elapsed time.
        fun trackClose() = this@SliderDocumentViewModel.trackClose()

        fun trackSwipeBack(place: Place, page: Int, durationInMillis: Long) = feedbackEvents.trackFeedbackAction(
            place, FeedbackEventMetadata.ActionType.SWIPE_PREVIOUS, page, durationInMillis
        )

        fun trackSwipeForward(place: Place, page: Int, durationInMillis: Long) = feedbackEvents.trackFeedbackAction(
            place, FeedbackEventMetadata.ActionType.SWIPE_NEXT, page, durationInMillis
        )

        /** Reports the time spent on a slide when a button leaves it; isSkip is false for the close. */
        fun trackSlideTime(place: Place, page: Int, durationInMillis: Long, isSkip: Boolean) =
            feedbackEvents.trackPlaceAction(place, page, durationInMillis, isSkip)
    }

    /** Ends the slider through its close button: reports it finished, so leaving is no close. */
    fun finish() {
        isFinished = true
        // With openedAt at 2_000 and a call at 9_000, the reported duration is 7_000 ms. Nothing
        // is sent until a load has set contentId.
        contentId?.let { tutorialAnalytics.trackFinished(place, it, SystemClock.uptimeMillis() - openedAt) }
    }

    suspend fun getCalsaNor(input: ContentByPlaceInput) {
        val contentItem = try {
            contentLoader.loadContentByPlace(input)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Timber.tag("SliderDocumentViewModel")
            Timber.e(ex, "Couldn't load the content for $input")
            setFailure(LoadResult.Failure(ex), mutableState)
            return
        }

        // A null item and a non-slider document both give null here, and the first branch below
        // handles that case.
        val slider = contentItem?.document as? HomeSection.Slider
        val components = slider?.components ?: emptyList()
        when {
            slider == null -> {
                val message = "Document is null or document type is not HomeSection.Slider"
                Timber.tag("SliderDocumentViewModel")
                Timber.e(message)
                setFailure(LoadResult.Failure(EmptyResultException(message)), mutableState)
            }
            components.isEmpty() -> {
                val message = "Components list is null or empty"
                Timber.tag("SliderDocumentViewModel")
                Timber.d(message)
                setFailure(LoadResult.Failure(EmptyResultException(message)), mutableState)
            }
            else -> {
                // contentItem cannot be null here, because slider was taken from it and is
                // non-null.
                feedbackEvents.trackDuration(contentItem!!.campaignId, contentItem.creativeId)
                place = input.place
                contentId = contentItem.campaignId
                // Publishing the full list lets visibilityFlow emit true when there are two or
                // more slides.
                mutableState.value = LoadResult(slider.components)
            }
        }
    }
}
