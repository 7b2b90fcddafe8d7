package filters

import inv.network.entity.dictionary.Asset
import inv.network.entity.dictionary.Country
import inv.network.entity.dictionary.Sector
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.instrument.CouponType
import ru.melrano.sberinvestor.market.models.domain.FilteringType
import ru.melrano.sberinvestor.market.models.domain.DaysToRedemptionFilterType
import ru.melrano.sberinvestor.market.models.domain.FilterBondType

/**
 * The filters and sort chosen for the market instrument lists. The defaults filter nothing:
 * empty sets, no maturity bound, taxed and restricted instruments shown.
 */
data class FilterState(
    val assets: Set<Asset> = emptySet(),
    val sectors: Set<Sector> = emptySet(),
    val countries: Set<Country> = emptySet(),
    val issuerTypes: Set<FilterBondType> = emptySet(),
    val instrumentTypeNames: Set<DictionaryInstrumentTypeName> = emptySet(),
    val couponTypes: Set<CouponType> = emptySet(),
    val maxDaysToRedemption: DaysToRedemptionFilterType? = null,
    val taxFree: Boolean = false,
    val showRestricted: Boolean = true,
    val showQualified: Boolean = true,
    val sorting: SortingSelection = SortingSelection(),
    // The list screen's own quick filters; its chip close buttons clear them.
    val selectedQuantityFilter: Set<String> = emptySet(),
    val selectedExchanges: Set<String> = emptySet(),
    val selectedChips: Set<String> = emptySet(),
    val selectedBrokers: Set<String> = emptySet(),
    val selectedCurrency: Set<String> = emptySet(),
    val selectedOrders: Set<String> = emptySet(),
    val selectedInstrumentType: String? = null,
    val filtersApplied: Boolean = false,
    val allTickers: Boolean = true,
) {

    /**
     * Each filter's value by its type, as the filter screen shows them: sets for the choices, the
     * maturity bound (null for none), and the two switches.
     */
    fun filterValues(): Map<FilteringType, Any?> = mapOf(
        FilteringType.CURRENCY to assets,
        FilteringType.SECTOR to sectors,
        FilteringType.COUNTRY to countries,
        FilteringType.BOND_TYPE to issuerTypes,
        FilteringType.ISSUER to instrumentTypeNames,
        FilteringType.COUPON to couponTypes,
        FilteringType.DAYS_TO_REDEMPTION to maxDaysToRedemption,
        FilteringType.WITHOUT_TAX_ONLY to taxFree,
        FilteringType.SHOW_DIFFICULT to showRestricted,
    )
}
