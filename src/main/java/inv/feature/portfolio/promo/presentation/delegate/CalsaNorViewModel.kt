/*
 * Holds the promo carousel's selection and shown-item state, with flows for the current page,
 * per-place saved states and banner close events. selectBanner records the last selected index and
 * campaign/template ids, and isAdjacentSameBanner compares each new selection against that record.
 * Close events are emitted from viewModelScope, so callers don't need to be in a coroutine.
 */
package inv.feature.portfolio.promo.presentation.delegate

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.portfolio.PortfolioFormatter
import app.feedback4.CalsaNor
import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import portfolio.agreement.model.CalsaNorIds
import preview2.PreviewItem
import storykeys.ShownStoryKey
import java.util.EnumMap
import kotlin.math.abs

internal class CalsaNorViewModel(
    val cardSource: PortfolioFormatter,
) : ViewModel() {

    var selectedBanner: Pair<Int, CalsaNorIds?> = 0 to null
    var currentPosition: Int = 0
    /**
     * Seeded once from currentPosition; later writes to currentPosition don't change this flow.
     */
    internal val currentPageFlow = MutableStateFlow(value = currentPosition)
    internal val position: StateFlow<Int> = currentPageFlow.asStateFlow()

    val shownBanners = mutableSetOf<PreviewItem>()
    val shownStories = mutableSetOf<ShownStoryKey>()
    // Starts as an EnumMap holding one key: copying it with EnumMap(value) needs an EnumMap or a
    // non-empty map.
    val placeStatesFlow = MutableStateFlow<Map<Place, Parcelable?>>(EnumMap<Place, Parcelable?>(mutableMapOf(Place.UNKNOWN to null)))
    internal val placeStates = placeStatesFlow

    var bannerEvents = MutableSharedFlow<Set<PreviewItem>>()
    internal val bannerEventsFlow get() = bannerEvents
    var seenBanners = LinkedHashSet<PreviewItem>()

    fun selectBanner(
        calsaNor: CalsaNor?,
        index: Int?,
        onSelect: (CalsaNor) -> Unit,
    ) {
        // A null index or banner returns before anything runs, leaving selectedBanner as it was.
        index ?: return
        calsaNor ?: return
        // Example: the recorded selection is index 2 with ids (c1, t1). Index 3 with the same ids
        // gives abs(2 - 3) == 1 and skips onSelect, while index 4 gives a difference of 2 and
        // calls it.
        if (!isAdjacentSameBanner(calsaNor , index)) {
            onSelect(calsaNor)
        }
        // Updated whether or not onSelect ran, so the next comparison is always against the latest
        // selection.
        selectedBanner = index to CalsaNorIds(
            calsaNor.previewItem.campaignId,
            calsaNor.previewItem.templateId,
        )
    }

    fun isAdjacentSameBanner(calsaNor: CalsaNor?, index: Int) =
        (abs(selectedBanner.first - index) == 1 &&
            (selectedBanner.second?.campaignId == calsaNor?.previewItem?.campaignId &&
            selectedBanner.second?.templateId == calsaNor?.previewItem?.templateId))

    fun onBannerClose(calsaNor: CalsaNor) {
        viewModelScope.launch {
            // Emits a set with only this item, unlike closeBanner. With the default
            // MutableSharedFlow (no replay, no buffer), the value is dropped if nothing is
            // collecting.
            bannerEvents.emit(setOf(calsaNor.previewItem))
        }
    }

    // Remembers the closed banner and publishes the updated set
    fun closeBanner(promo: CalsaNor) {
        viewModelScope.launch {
            seenBanners.add(promo.previewItem)
            // Emits the same mutable set instance each time, holding every banner closed through
            // this method.
            bannerEvents.emit(seenBanners)
        }
    }
}
