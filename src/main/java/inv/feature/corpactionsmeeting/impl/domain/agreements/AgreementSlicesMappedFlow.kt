/*
 * Wraps a Flow of GlobalAssets results as a cold Flow of agreement slice lists. Each collect call
 * collects the source through a new AgreementSlicesMappedCollector built with the given slice ids.
 */
package inv.feature.corpactionsmeeting.impl.domain.agreements

import app.portfolio.slices.AgreementSlice
import app.portfolio.slices.GlobalAssets
import velnotro.agreements.AgreementSliceFactoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgreementSlicesMappedFlow(
    val source: Flow<Result<GlobalAssets?>>,
    val transform: AgreementSliceFactoryImpl,
    val slices: ArrayList<String>,
) : Flow<Result<List<AgreementSlice>>> {

    /**
     * Nothing runs until collect is called, and every call collects source again.
     */
    override suspend fun collect(collector: FlowCollector<Result<List<AgreementSlice>>>) {
        source.collect(
                AgreementSlicesMappedCollector(collector, transform, slices)
        )
    }
}
