/*
 * Bundles agreements, positions, exchange rates and per-agreement slices, indexing the slices by
 * agreement id once at construction so that getAgreementSlice is a single map lookup.
 */
package app.portfolio.slices

data class GlobalAssets(
    val agreements: List<inv.feature.portfolio.core.api.domain.model.agreement.Agreement>,
    val positions: List<inv.feature.portfolio.core.api.domain.model.position.Position>,
    val exchangeRates: Map<java.util.Currency, java.math.BigDecimal>,
    val agreementSlices: Map<inv.feature.portfolio.core.api.domain.model.agreement.Agreement, AgreementSlice>,
) {
    /**
     * Built eagerly in the constructor; agreements sharing an id collapse to the last slice.
     */
    private val agreementSlicesByNumber: Map<String, AgreementSlice> =
        agreementSlices.mapKeys { it.key.id }

    /**
     * Matches against Agreement.id; an unknown number yields null.
     */
    fun getAgreementSlice(agreementNumber: String): AgreementSlice? {
        return agreementSlicesByNumber[agreementNumber]
    }
}
