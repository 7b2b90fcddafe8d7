package inv.feature.instrument.data.api.domain

/**
 * What failed to load on the instrument screen; value is the name analytics reports.
 */
enum class InstrumentErrorType(@JvmField val value: String) {
    GRAPHQL("GRAPHQL"),
    MARKET_DATA("MARKET_DATA"),
    MARKET_DATA_PRICE("MARKET_DATA_PRICE"),
    COMPANY_PROFILE("COMPANY_PROFILE"),
    FORECAST("FORECAST"),
    INCORRECT_LINK("INCORRECT_LINK"),
    INTERNET_CONNECTION("INTERNET_CONNECTION"),
}
