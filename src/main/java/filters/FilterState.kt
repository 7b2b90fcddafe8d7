package filters

import inv.network.entity.dictionary.Asset
import inv.network.entity.dictionary.Country
import inv.network.entity.dictionary.Sector
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.instrument.CouponType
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
    val sortingSelection: SortingSelection = SortingSelection(),
)
