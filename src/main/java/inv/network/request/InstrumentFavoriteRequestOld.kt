/*
 * Sets an instrument, named by one id, as active or not, and neither field has a default, so both
 * must be given.
 */
package inv.network.request

data class InstrumentFavoriteRequestOld(
    val instrumentId: String,
    val isActive: Boolean
)
