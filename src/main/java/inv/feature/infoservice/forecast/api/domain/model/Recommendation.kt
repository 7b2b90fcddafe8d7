package inv.feature.infoservice.forecast.api.domain.model

/**
 * An analyst's call on an instrument.
 */
enum class Recommendation {
    BUY,
    HOLD,
    SELL,
}
