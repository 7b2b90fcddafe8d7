package inv.feature.sbercmsservice.impl.presentation.slider

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import common.newResultStateFlow
import app.contentapi.ContentByPlaceLoader
import ru.melrano.mobile.core.efs.workflow2.models.data.Document
import feedback.analytics.FeedbackEvents
import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.component.Component
import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput
import inv.feature.sbercmsservice.impl.analytics.TutorialAnalyticsType
import inv.feature.sbercmsservice.impl.domain.EmptyResultException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2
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
    val state: MutableStateFlow<LoadResult<List<Component>>> = mutableState

    val hasMultipleComponents: Flow<Boolean> = HasMultipleFlow(state)

    internal var place: Place = Place.UNKNOWN
    private var currentIndex: Int = 0
    internal var contentId: Long? = null
    private var sequenceId: Long = 0

    private var startTime: Long = 0
    private var endTime: Long = 0

    var isShared: Boolean = false

    /**
     * Restarts the dwell timer that trackClose measures from.
     */
    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
        this.startTime = SystemClock.uptimeMillis()
    }

    fun trackClose() {
        val index = currentIndex
        // For example, startTime 10_000 and a close at 13_500 report 3_500 ms.
        val elapsedTime = SystemClock.uptimeMillis() - startTime
        feedbackEvents.trackPlaceReply(place, index, elapsedTime)

        // Sent only after a successful load has set contentId; order is 1-based, so index 0 is
        // reported as 1.
        contentId?.let { contentId ->
            tutorialAnalytics.trackCloseClick(
                place = place,
                source = TutorialAnalyticsType.SLIDER,
                themeId = contentId,
                order = currentIndex + 1,
                sequenceId = sequenceId,
            )
        }
    }

    suspend fun getCalsaNor(input: ContentByPlaceInput) {
        val contentItem = try {
            contentLoader.loadContentByPlace(input)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Logger2.tag("SliderDocumentViewModel")
            Logger2.error(ex, "Couldn't load the content for $input")
            setFailure(LoadResult.Failure(ex), mutableState)
            return
        }

        val slider = contentItem?.document as? Document.Slider
        val components = slider?.components ?: emptyList()
        // Branch order matters: the empty check applies only to a real slider, so a missing
        // document is always reported as the error case.
        when {
            slider == null -> {
                val message = "Document is null or document type is not Document.Slider"
                Logger2.tag("SliderDocumentViewModel")
                Logger2.error(message)
                setFailure(LoadResult.Failure(EmptyResultException(message)), mutableState)
            }
            components.isEmpty() -> {
                val message = "Components list is null or empty"
                Logger2.tag("SliderDocumentViewModel")
                // An empty slider is logged at debug level, unlike the error cases.
                Logger2.debug(message)
                setFailure(LoadResult.Failure(EmptyResultException(message)), mutableState)
            }
            else -> {
                // contentItem is non-null here because a non-null slider came from it.
                feedbackEvents.trackPromoDisplayed(contentItem!!.campaignId, contentItem.placementId)
                // place and contentId are set only on success, so an earlier trackClose reports
                // Place.UNKNOWN and skips tutorial analytics.
                place = input.place
                contentId = contentItem.campaignId
                mutableState.value = LoadResult(slider.components)
            }
        }
    }
}
