package inv.feature.ipo.info.api.domain.models

/** The market section an offering trades in: id 1 is the fund section, 3 over-the-counter. */
enum class TradeSection {
    FOND,
    OTC,
    UNKNOWN
}
