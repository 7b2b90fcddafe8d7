/*
 * Pairs an instrument with a value result that may still be loading, and exposes it as an
 * InvestorResult of InstrumentCompositeImpl that mirrors the value result's state.
 */
package app.instrument5

import inv.network.entity.instrument.InstrumentOld
import inv.network.entity.instrument.InstrumentValue
import inv.util.result.InvestorResult

data class InstrumentCompositeTransientImpl(
    private val instrumentInternal: InstrumentOld,
    override val instrumentValueResult: InvestorResult<InstrumentValue>,
    private val url: String
) : InstrumentSource {
    override val instrument: InstrumentOld
        get() = instrumentInternal

    /**
     * This is a getter, so each read builds a fresh composite and reruns its rounding. Loading
     * keeps its optional data, Success keeps its code, and Error passes through unchanged.
     */
    override val instrumentInfoResult: InvestorResult<InstrumentInfo2>
        get() = when (instrumentValueResult) {
            is InvestorResult.Loading -> InvestorResult.Loading(
                instrumentValueResult.data?.let {
                    InstrumentCompositeImpl(instrumentInternal, it, url)
                }
            )
            is InvestorResult.Success -> InvestorResult.Success(
                code = instrumentValueResult.code,
                InstrumentCompositeImpl(
                    instrumentInternal,
                    instrumentValueResult.data,
                    url
                )
            )
            is InvestorResult.Error -> instrumentValueResult
        }
}
