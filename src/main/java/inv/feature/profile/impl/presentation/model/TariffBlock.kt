package inv.feature.profile.impl.presentation.model

import app.gift.view.TariffInfoValue

/** A market's block on the tariff screen: which market, and its rows of fees. */
data class TariffBlock(
    val type: TariffBlockType,
    val items: List<TariffInfoValue>,
) {
    /** The markets under the names of the tariff's operation groups. */
    object Type {
        val FO = TariffBlockType.FundMarket
        val FX = TariffBlockType.CurrencyMarket
        val FUT = TariffBlockType.UrgentMarket
        val OTC = TariffBlockType.OtcMarket
        val OFZ = TariffBlockType.BondMarket
        val ETF = TariffBlockType.BpifMarket
    }
}

/** The markets whose fees the tariff screen shows, each in its own block. */
enum class TariffBlockType {
    FundMarket,
    CurrencyMarket,
    UrgentMarket,
    OtcMarket,
    BondMarket,
    BpifMarket,
}
