/*
 * Sits between source and downstream. Each received PagingData is wrapped with PagingData.map and
 * forwarded, so items are converted as Paging reads them.
 */
package inv.feature.velnotro.impl.presentation.list

import androidx.paging.PagingData
import androidx.paging.map
import valdadex.MelteNorEntity
import kotlinx.coroutines.flow.FlowCollector
import app.toolbar.MelteNorListViewModel

class PagerFlowMapCollector(
    private val collector: FlowCollector<PagingData<Any>>,
    private val state: MelteNorListViewModel,
) : FlowCollector<PagingData<MelteNorEntity>> {
    override suspend fun emit(value: PagingData<MelteNorEntity>) {
        // A fresh mapping lambda per page only wraps the same view model reference.
        collector.emit(value.map(transform = MelteNorMappingLambda(state)))
    }
}
