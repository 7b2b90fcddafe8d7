package inv.feature.portfolio.promo.presentation.delegate

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback4.CalsaNor
import app.portfolio.PortfolioFormatter
import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import portfolio.agreement.model.CalsaNorIds
import preview2.PreviewItem
import java.util.EnumMap
import kotlin.math.abs

class CalsaNorViewModel(
    private val cardSource: PortfolioFormatter
) : ViewModel() {

    private var selectedBanner: Pair<Int, CalsaNorIds?> = 0 to null
    private var currentPosition: Int = 0
    private val _position = MutableStateFlow(value = currentPosition)
    internal val position: StateFlow<Int> = _position.asStateFlow()

    private val seenBanners = mutableSetOf<CalsaNor>()

    private val _bannerEvents = MutableSharedFlow<Set<PreviewItem>>()
    internal val bannerEventsFlow = _bannerEvents

    private val shownBanners = mutableSetOf<CalsaNor>()

    private val placeStatesFlow =
        MutableStateFlow(EnumMap<Place, Parcelable?>(mutableMapOf(Place.UNKNOWN to null)))
    internal val placeStates = placeStatesFlow

    fun selectBanner(
        calsaNor: CalsaNor?,
        index: Int?,
        onSelect: (CalsaNor) -> Unit,
    ) {
        index ?: return
        calsaNor ?: return
        // onSelect is skipped only for a neighbouring index with equal ids. For example, with (3,
        // A) stored, (4, A) is skipped while (5, A) or (4, B) calls it.
        if (!isAdjacentSameBanner(calsaNor , index)) {
            onSelect(calsaNor)
        }
        // Stored even when onSelect was skipped, so each later comparison uses the latest index.
        selectedBanner = index to CalsaNorIds(
            campaignId = calsaNor.previewItem.campaignId,
            templateId = calsaNor.previewItem.templateId,
        )
    }

    private fun isAdjacentSameBanner(calsaNor: CalsaNor?, index: Int) =
        (abs(selectedBanner.first - index) == 1 &&
            (selectedBanner.second?.campaignId == calsaNor?.previewItem?.campaignId &&
            selectedBanner.second?.templateId == calsaNor?.previewItem?.templateId))

    fun onBannerClose(calsaNor: CalsaNor) {
        // emit on an unbuffered shared flow waits for subscribers, so it runs in a coroutine
        // rather than blocking the caller.
        viewModelScope.launch {
            _bannerEvents.emit(setOf(calsaNor.previewItem))
        }
    }
}
