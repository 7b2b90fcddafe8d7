package inv.feature.infoservice.investidea.api.domain.models

/**
 * Type of a market data row of an invest idea; the server sends the constant's name.
 * The order is the one WelveLioItemConverter switches on by ordinal: percent, date, currency,
 * number, then UNKNOWN, whose value is shown as sent.
 */
enum class InvestIdeaMarketDataType {
    PERCENT,
    DATE,
    CURRENCY,
    NUMBER,
    UNKNOWN,
}
