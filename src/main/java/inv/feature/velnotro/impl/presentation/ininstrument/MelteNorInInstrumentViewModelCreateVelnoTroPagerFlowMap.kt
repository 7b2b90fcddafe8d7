/*
 * Turns a flow of entity pages into a flow of view state pages, converting each item through the
 * view model's toViewState. Nothing is read from upstream until this flow is collected.
 */
package inv.feature.velnotro.impl.presentation.ininstrument

import androidx.paging.PagingData
import androidx.paging.map
import app.meltenor.MelteNorViewState
import valdadex.MelteNorEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import viewmodel.MelteNorInInstrumentViewModel

class MelteNorInInstrumentViewModelCreateVelnoTroPagerFlowMap(private val upstream: Flow<PagingData<MelteNorEntity>>, private val repository: MelteNorInInstrumentViewModel) :
    Flow<PagingData<MelteNorViewState>> {
    /**
     * Each collection starts its own upstream collection and forwards every page, in order, to the
     * downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<MelteNorViewState>>) { upstream.collect(object : FlowCollector<PagingData<MelteNorEntity>> {
            override suspend fun emit(it: PagingData<MelteNorEntity>) {
                // Every page item is turned into its view state by the view model's converter
                collector.emit(it.map { repository.toViewState(it) })
            } }) }
}
