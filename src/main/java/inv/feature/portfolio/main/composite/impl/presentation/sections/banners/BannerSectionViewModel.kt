/*
 * Keeps one banner section's state in a StateFlow of SectionData. reloadBanners cancels any
 * earlier load, asks PlaceSelector for a preview along the given place path and publishes it, or
 * Idle when nothing is found or the preview was already shown. Each inactive signal from
 * SessionController resets the state to its initial value. onBannerShown reports a displayed
 * banner to analytics and feedback.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.banners

import androidx.lifecycle.ViewModel

import app.contentapi.FeedbackSink
import app.feedback4.FeedbackEventFactory
import app.feedback4.CalsaNor
import app.places.PlaceSelector
import app.auth3.SessionController
import banner.analytics.BannerAnalytics
import common.result2.Result2
import preview2.PreviewItem
import sections.SectionData
import viewmodel.scopeOf

import inv.feature.sbercmsservice.api.domain.models.Place
import inv.feature.sbercmsservice.api.domain.models.feedback.FeedbackEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class BannerSectionViewModel(
    internal val feedbackSender: FeedbackSink,
    private val bannerLoader: PlaceSelector,
    internal val analyticsTracker: BannerAnalytics,
    private val visibilitySource: SessionController,
) : ViewModel() {

    /**
     * Kept so the next reloadBanners call can cancel a load still running.
     */
    private var loadJob: Job? = null
    internal var isBannersLoaded: Boolean = false

    /**
     * Initial value: Idle content with a single UNKNOWN place.
     */
    private val mutableState = MutableStateFlow(
        SectionData(
            content = Result2.Idle,
            placePath = listOf(Place.UNKNOWN)
        )
    )

    val state: StateFlow<SectionData> = mutableState

    init {
        // Reset the section whenever the source turns inactive
        scopeOf(this).launch {
            // A repeated false resets only once: false, false gives one reset, while false, true,
            // false gives two.
            visibilitySource.observeActive()
                .distinctUntilChanged()
                .filter { active -> !active }
                .collect {
                    mutableState.value = SectionData(
                        content = Result2.Idle,
                        placePath = listOf(Place.UNKNOWN)
                    )
                }
        }
    }

    private suspend fun loadBannerItem(
        placePath: List<Place>,
        shownPreviews: Set<PreviewItem>,
    ): Result2<CalsaNor> {
        val place = bannerLoader.pickPlace(placePath)?.let {
            CalsaNor(
                previewItem = it.first,
                place = it.second
            )
        }

        // A preview already in shownPreviews yields Idle instead of being published again.
        return if (place != null && place.previewItem !in shownPreviews) {
            Result2(place)
        } else {
            Result2(Result2.Idle)
        }
    }

    /**
     * Each call sends another SHOWN report, so call it once per display.
     */
    fun onBannerShown(calsaNor: CalsaNor) {
        val place = calsaNor.place.value
        val preview = calsaNor.previewItem
        val campaignId = preview.campaignId
        analyticsTracker.trackBannerPreviewShown(campaignId, place)

        val event: FeedbackEvent = FeedbackEventFactory.createEvent(
            calsaNor,
            FeedbackEvent.FeedbackType.SHOWN,
        )
        feedbackSender.submitFeedback(event, preview)
    }

    fun reloadBanners(
        placePath: List<Place>,
        shownPreviews: LinkedHashSet<PreviewItem>,
    ) {
        // Cancelling first stops a slower older load from overwriting a newer result.
        loadJob?.cancel()
        loadJob = scopeOf(this@BannerSectionViewModel).launch {
            val banner = loadBannerItem(placePath, shownPreviews)

            // Throws if cancelled while loading, so a superseded job never writes state.
            ensureActive()

            mutableState.value = SectionData(
                content = banner,
                placePath = placePath
            )
        }
    }
}
