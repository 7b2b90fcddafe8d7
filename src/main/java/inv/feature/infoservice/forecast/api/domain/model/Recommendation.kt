package inv.feature.infoservice.forecast.api.domain.model

/**
 * An analyst's call on an instrument.
 */
enum class Recommendation(val value: Int) {
    BUY(5),
    HOLD(3),
    SELL(1);

    /** The name the analytics events give the call. */
    val analyticsValue: String get() = name

    /** The call's score, as the analytics events give it. */
    val index: Int get() = value
}
