package inv.feature.instrument.core.domain.model

/**
 * Family an instrument type belongs to; it picks the instrument screen's sections and trading hours.
 */
enum class InstrumentTypeFamily {
    STOCKS,
    BONDS,
    CURRENCIES,
    FUNDS,
    FUTURE,
}
