/*
 * Holds one slice's instruments, currencies and positions, with currency lookup by key.
 */
package app.portfolio.slices

data class AssetSlice(
    val instruments: Map<instrument.InstrumentId, InstrumentInfo2>,
    val currencies: Map<java.util.Currency, CurrencyInfo>,
    val positions: List<inv.feature.portfolio.core.api.domain.model.position.Position>,
) {
    /**
     * Returns null when the currency has no entry in currencies.
     */
    fun getCurrencyInfo(currency: java.util.Currency): CurrencyInfo? {
        return currencies[currency]
    }
}
