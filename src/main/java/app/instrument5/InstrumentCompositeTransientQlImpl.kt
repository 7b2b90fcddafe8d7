/*
 * Applies the same result-state mapping as the transient source for InstrumentOld, but for a short
 * instrument model. It produces an InstrumentCompositeQlImpl that resolves the logo path through
 * the shared PathResolver.
 */
package app.instrument5

import app.format3.PathResolver
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.instrument.InstrumentValue
import inv.util.result.InvestorResult

data class InstrumentCompositeTransientQlImpl(
    private val instrumentInternal: InvInstrumentShort,
    override val instrumentValueResult: InvestorResult<InstrumentValue>,
    private val imageUrlConverter: PathResolver
) : InstrumentSource {
    init {
        imageUrlConverter.resolve(instrumentInternal.companyData.logoUrlSmall)
    }

    override val instrument: InvInstrumentShort
        get() = instrumentInternal

    /**
     * Recomputed on every read. Loading with null data stays Loading with null, while Loading with
     * values wraps a new composite. Success keeps the response code and wraps a new composite.
     * Error is returned as is.
     */
    override val instrumentInfoResult: InvestorResult<InstrumentInfo2>
        get() = when (instrumentValueResult) {
            is InvestorResult.Loading -> InvestorResult.Loading(
                data = instrumentValueResult.data?.let {
                    InstrumentCompositeQlImpl(instrumentInternal, it, imageUrlConverter)
                }
            )
            is InvestorResult.Success -> InvestorResult.Success(
                code = instrumentValueResult.code,
                data = InstrumentCompositeQlImpl(
                    instrumentInternal = instrumentInternal, instrumentValue = instrumentValueResult.data,
                    imageUrlConverter = imageUrlConverter
                )
            )
            is InvestorResult.Error -> instrumentValueResult
        }
}
