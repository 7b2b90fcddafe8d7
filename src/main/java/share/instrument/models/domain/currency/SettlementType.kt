package share.instrument.models.domain.currency

/** The settlement day of a currency quote: the currency list shows today's and tomorrow's. */
enum class SettlementType {
    TODAY,
    TOMORROW,
}
