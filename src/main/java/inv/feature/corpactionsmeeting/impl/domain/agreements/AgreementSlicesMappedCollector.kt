/*
 * Turns a stream of GlobalAssets results into a stream of agreement slice lists, acting as the
 * collector that AgreementSlicesMappedFlow hands to its source. For each upstream item it looks up
 * the requested slice ids and keeps only the matching account slices. It then emits one result
 * downstream, and failures pass through unchanged.
 */
package inv.feature.corpactionsmeeting.impl.domain.agreements

import app.portfolio.slices.AgreementSlice
import app.portfolio.slices.GlobalAssets
import velnotro.agreements.AgreementSliceFactoryImpl
import inv.util.instruments.MarketType
import kotlinx.coroutines.flow.FlowCollector

class AgreementSlicesMappedCollector(
    val collector: FlowCollector<Result<List<AgreementSlice>>>,
    val transform: AgreementSliceFactoryImpl,
    val slices: List<String>,
) : FlowCollector<Result<GlobalAssets?>> {
    /**
     * Emits exactly one downstream value per upstream value, so the output flow has as many items
     * as the source.
     */
    override suspend fun emit(gaResult: Result<GlobalAssets?>) {
        collector.emit(
                gaResult.fold(
                        onSuccess = { ga ->
                            val updatedSlices = mutableListOf<AgreementSlice>()
                            slices.toSet().forEach { sliceId ->
                                val slice = ga?.getAgreementSlice(sliceId) ?: return@forEach
                                // A new AgreementSlice is built instead of reusing the one looked
                                // up: it keeps slice and balance and replaces accountSlices with
                                // the filtered list.
                                updatedSlices.add(
                                        AgreementSlice(
                                                slice = slice.slice,
                                                balance = slice.balance,
                                                // Only non-IIS stock-market accounts are kept
                                                accountSlices = slice.accountSlices.filter { (account, _) ->
                                                    account.marketType == MarketType.FOND && !account.isIIS
                                                },
                                        )
                                )
                            }
                            Result.success(updatedSlices)
                        },
                        onFailure = { e ->
                            Result.failure(e)
                        }
                )
        )
    }
}
