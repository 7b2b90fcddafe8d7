/*
 * Adapts the repository's instrument matching into a predicate over Instrument, so it can be
 * handed straight to collection filters. Each call works out the unverified flag from the
 * constructor flags and the instrument, then forwards it with the fixed type and expiry flag.
 */
package share.instrument.data.repository

import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.Instrument

internal class BaseFilter(
    private val repository: InstrumentsRepository,
    private val allowAll: Boolean,
    private val allowUnverified: Boolean,
    private val includeExpired: Boolean,
) : (Instrument) -> Boolean {

    /**
     * Never assigned, so matchesFilter always receives a null type.
     */
    private val instrumentType: InstrumentType? = null

    override fun invoke(instrument: Instrument): Boolean {
        var allowUnverifiedHere = allowAll || allowUnverified
        if (!allowUnverifiedHere) {
            allowUnverifiedHere = !instrument.isQualified
        }
        with(repository) {
            return instrument.matchesFilter(
                instrumentType,
                allowUnverifiedHere,
                includeExpired,
            )
        }
    }
}
