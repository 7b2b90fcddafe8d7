package viewmodel

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.meltenor.MelteNorViewState
import valdadex.MelteNorEntity
import inv.feature.velnotro.impl.presentation.ininstrument.paging.VelnoTroPagingSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import ui.logging.AnalyticsListener
import velnotro.presentation.MelteNorItemConverter

/**
 * State of an instrument's corporate-actions strip: the pages the screen builds are passed on
 * through [pagingDataFlow]; each entity becomes its list item through the item converter.
 */
class MelteNorInInstrumentViewModel(
    private val melteNorItemConverter: MelteNorItemConverter,
    private val analyticsTracker: AnalyticsListener,
    val pagingSource: VelnoTroPagingSource,
) : ViewModel() {

    val state = MutableStateFlow<PagingData<MelteNorViewState>>(PagingData.empty())

    val pagingDataFlow: Flow<PagingData<MelteNorViewState>> = state

    /** The running [initDataAction]; the screen cancels it before it starts a new pager. */
    var job: Job? = null

    fun toViewState(entity: Any): MelteNorViewState = melteNorItemConverter.convert(entity) as MelteNorViewState

    /** One page of the instrument's corporate actions, from the paging source's repository. */
    suspend fun loadMoreNews(offset: Int, limit: Int, query: String?): List<MelteNorEntity> =
        pagingSource.repository.fetchVelnoTro(offset, limit, query)

    suspend fun initDataAction(data: Flow<PagingData<MelteNorViewState>>) {
        state.emitAll(data)
    }

    /** A load that failed while the strip was empty is reported as the action error event. */
    suspend fun onErrorShow(message: String, isin: String) {
        analyticsTracker.logCancel(message, isin)
    }
}
