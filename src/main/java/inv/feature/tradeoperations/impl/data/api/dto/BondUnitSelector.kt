package inv.feature.tradeoperations.impl.data.api.dto

/**
 * Unit in which a bond's price or amount is shown and entered on the order form. The value is
 * the name the trade API uses (lower case); UNKNOWN stands for one the app does not know.
 */
enum class BondUnitSelector(val value: String) {
    CURRENCY("currency"),
    PERCENT("percent"),
    PER_BOND("per_bond"),
    PER_THOUSAND("per_thousand"),
    TODAY("today"),
    UNKNOWN("unknown"),
}
