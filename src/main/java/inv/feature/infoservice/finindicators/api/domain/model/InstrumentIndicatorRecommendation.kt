package inv.feature.infoservice.finindicators.api.domain.model

/** The analysts' recommendation for an instrument; a missing or unknown one is UNKNOWN. */
enum class InstrumentIndicatorRecommendation {
    BUY,
    HOLD,
    SELL,
    UNKNOWN,
}
