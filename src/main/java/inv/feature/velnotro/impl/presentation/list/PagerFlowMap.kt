/*
 * Adapts a flow of entity pages into a flow of list-item pages. Nothing happens until collect is
 * called, and each call collects source anew.
 */
package inv.feature.velnotro.impl.presentation.list

import androidx.paging.PagingData
import valdadex.MelteNorEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.toolbar.MelteNorListViewModel

/**
 * Преобразует каждую страницу [MelteNorEntity] из [source] через [MelteNorMappingLambda]
 */
class PagerFlowMap(
    private val source: Flow<PagingData<MelteNorEntity>>,
    private val state: MelteNorListViewModel,
) : Flow<PagingData<Any>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Any>>) {
        // Every PagingData passes through PagerFlowMapCollector, which maps it before it reaches
        // the downstream collector.
        source.collect(PagerFlowMapCollector(collector, state))
    }
}
