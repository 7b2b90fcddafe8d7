package inv.feature.portfolio.promo.presentation.delegate

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.CacheValidator
import inv.feature.sbercmsservice.api.domain.models.Place
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import news.NewsContent
import preview2.PreviewItem

internal class CalsaNorViewModel(
    val cardSource: CacheValidator,
) : ViewModel() {

    val shownBanners = mutableSetOf<PreviewItem>()
    val placeStatesFlow = MutableStateFlow<Map<Place, Parcelable?>>(emptyMap())

    var bannerEvents = MutableSharedFlow<Set<PreviewItem>>()
    var seenBanners = LinkedHashSet<PreviewItem>()

    // Remembers the closed banner and publishes the updated set
    fun onBannerClose(promo: NewsContent) {
        // Emission has no replay, so a collector that subscribes later never receives this set.
        viewModelScope.launch {
            // Insertion order is kept, and closing the same banner again leaves the set unchanged
            // but still emits it.
            seenBanners.add(promo.previewItem)
            bannerEvents.emit(seenBanners)
        }
    }
}
