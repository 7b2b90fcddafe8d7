/*
 * Rebuilds transient composites from the entry CacheInstrumentComposites stored for the same
 * request. It returns null when nothing is cached. Each stored value is rewrapped as a successful
 * result.
 */
package share.instrument.data.repository

import app.instrument5.InstrumentCompositeImpl
import app.instrument5.InstrumentCompositeQlImpl
import app.instrument5.InstrumentCompositeTransientImpl
import app.instrument5.InstrumentCompositeTransientQlImpl
import app.instrument5.InstrumentInfo2
import app.instrument5.InstrumentSource
import inv.network.apollo.request.InvInstrumentsRq
import inv.util.result.InvestorResult

internal class TransientCompositesLoader(
    private val repository: InstrumentsRepository,
    private val request: InvInstrumentsRq,
) {
    suspend operator fun invoke(): List<InstrumentSource>? {
        // Must match the writer's key, so both depend on the request's toString.
        val cacheKey = "composite_$request"
        with(repository) {
            val composites = cacheStore.get<InstrumentInfo2>(cacheKey)

            return composites?.map {
                when (it) {
                    is InstrumentCompositeImpl -> InstrumentCompositeTransientImpl(it.instrumentInternal, InvestorResult.Success(it.instrumentValue), it.url)
                    else -> {
                        // Any element that is not InstrumentCompositeImpl is cast here, and a type
                        // other than InstrumentCompositeQlImpl throws ClassCastException.
                        it as InstrumentCompositeQlImpl
                        // The imageUrlConverter is kept in place of a url.
                        InstrumentCompositeTransientQlImpl(it.instrumentInternal, InvestorResult.Success(it.instrumentValue), it.imageUrlConverter)
                    }
                }
            }
        }
    }
}
