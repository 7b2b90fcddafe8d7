package inv.feature.corpactions.impl.presentation.list

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import app.toolbar.MelteNorListViewModel
import inv.feature.velnotro.impl.presentation.list.InitDataAction
import inv.feature.velnotro.impl.presentation.list.MelteNorMappingLambda
import inv.feature.velnotro.impl.presentation.list.PagingSourceFactory
import inv.feature.velnotro.impl.presentation.list.paging.MelteNorListPagingSource
import kotlinx.coroutines.flow.Flow
import valdadex.MelteNorEntity

/**
 * The corp action list's paging steps on its view model, run through the view model's own pieces:
 * the paging source it holds (PagingSourceFactory), each entity mapped by its mapper
 * (MelteNorMappingLambda) and the pages published to pageState (InitDataAction).
 */
internal fun MelteNorListViewModel.createPagingSource(): MelteNorListPagingSource =
    PagingSourceFactory(this).invoke() as MelteNorListPagingSource

/** Maps each entity of a page into its list item. */
internal fun MelteNorListViewModel.mapItems(pagingData: PagingData<Any>): PagingData<Any> {
    val mapping = MelteNorMappingLambda(this)
    return pagingData.map { mapping(it as MelteNorEntity) }
}

/** Emits every page of [pages] into pageState; suspends while [pages] runs. */
internal suspend fun MelteNorListViewModel.publishPages(pages: Flow<PagingData<Any>>) =
    InitDataAction(this, pages).invoke(viewModelScope)
