/*
 * Loads a promotion's details by code and exposes them as summary items wrapped in LoadResult.
 * Construction runs reload, which posts Loading, fetches the details, fills a missing isPreview
 * from connectionType, converts them and posts the items, or posts a Failure holding the error.
 */
package inv.feature.promotions.impl.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import datasource2.VelnoTroMeetingDataSource
import app.details.items.DetailsItemConverter
import androidx.lifecycle.viewModelScope
import inv.core.android.livedata.SingleLiveEvent
import app.promotion.ui.SummaryItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.promotions.flags.FeatureFlags

internal class SaleConditionsViewModel(
    private val repository: VelnoTroMeetingDataSource,
    private val mapper: DetailsItemConverter,
    private val promotionId: String,
    private val connectionType: String?,
    config: FeatureFlags,
): ViewModel() {

    private val conditionsState = MutableLiveData<LoadResult<List<SummaryItem>>>()
    val conditionsStateLive: LiveData<LoadResult<List<SummaryItem>>> get() = conditionsState

    internal val errorEvent = SingleLiveEvent<Any>()
    val errorEventLive: LiveData<Any> get() = errorEvent

    /**
     * Read once at construction, so later flag changes are not seen by this instance.
     */
    val hasFeature: Boolean = config.redesignProgress

    init {
        reload()
    }

    fun reload() {
        val loading = LoadResult<List<SummaryItem>>(LoadResult.Loading)
        conditionsState.value = loading

        viewModelScope.launch {
            try {
                val details = repository.findDetailsByCode(promotionId)

                // A value supplied by the repository is kept; only a null isPreview is replaced.
                val detailsFixed = if (details.isPreview != null) details else {
                    // Example: a connectionType of "CONNECTION" gives true, while null or any
                    // other value gives false.
                    val fromChannel = (connectionType == "CONNECTION")

                    details.copy(isPreview = fromChannel)
                }

                val items = mapper.convert(detailsFixed)
                conditionsState.value = LoadResult(items)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                conditionsState.value = LoadResult(LoadResult.Failure(error))
            }
        }
    }

}
