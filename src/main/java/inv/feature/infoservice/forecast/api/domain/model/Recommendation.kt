package inv.feature.infoservice.forecast.api.domain.model

/**
 * An analyst's call on an instrument.
 */
enum class Recommendation(val value: Int) {
    BUY(5),
    HOLD(3),
    SELL(1),
}
