package inv.feature.infoservice.investidea.api.domain.models

/**
 * Kind of the instrument an invest idea is about. The order is the one the server's types and
 * the titles are mapped by (ordinals 0 to 6).
 */
enum class InvestIdeaInstrumentType {
    BOND,
    CURRENCY,
    EUR_BOND,
    FOREIGN_STOCK,
    FUNDS,
    STOCK_AND_DR,
    UNKNOWN,
}
